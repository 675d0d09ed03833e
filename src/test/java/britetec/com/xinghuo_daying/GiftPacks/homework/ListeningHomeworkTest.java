/*
 * Robolectric tests that open listening and reading homework from the homework list at level 01
 * and drive them through their questions, the answer card, the report, leaving and resuming, and
 * finger drags. openTraining sets the user and level, taps a training by its title and returns the
 * intent it started; each test uses its own user id so one test's handed-in or kept homework does
 * not change another's. optionRow finds an option's item view in its list so touches can be aimed
 * at it. signOut clears the AppHolder user after each test.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.homework.answercard.AnswerCardActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.reading.ReadingActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.report.ReportActivity;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * 课后作业 listening: the row opens the homework with its questions and options from the server; a reading's hand-in
 * opens its report.
 */
@RunWith(StubServerTestRunner.class)
public class ListeningHomeworkTest {
    /**
     * Clears the user AppHolder keeps, so the next test starts with only the user it sets.
     */
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theListeningRowOpensItsQuestions() throws Exception {
        // The tap on 听力训练一 must start ListeningActivity; the returned intent is checked before it
        // is opened.
        Intent task = openTraining("u1", "听力训练一");
        assertEquals(ListeningActivity.class.getName(), task.getComponent().getClassName());

        Activity listening = ProgramStart.open(task);
        ProgramStart.layOut(listening.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(listening.getWindow().getDecorView());
        // The question and two of its options, all from the server, must be visible after layout.
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("When will the man hand in the report?", "Tomorrow.", "Next week.")));
        // tv_total_num shows the question count, two for this homework.
        assertEquals("2", ((TextView) listening.findViewById(R.id.tv_total_num)).getText().toString());
    }

    @Test
    public void handingInShowsTheGradedReport() throws Exception {
        // another user than the other test's, whose homework stays not handed in on the shared stand-in server
        Activity listening = ProgramStart.open(openTraining("u2", "听力训练一"));
        ProgramStart.layOut(listening.getWindow().getDecorView());

        // Choosing an option moves to the next question, so tv_current_num goes from 1 to 2.
        ProgramStart.chooseOption(listening, "Tomorrow.");   // right
        assertEquals("2", ((TextView) listening.findViewById(R.id.tv_current_num)).getText().toString());
        // Laid out again, since the second question's options are new views that need positions
        // before they can be chosen.
        ProgramStart.layOut(listening.getWindow().getDecorView());
        ProgramStart.chooseOption(listening, "A holiday.");  // wrong; the last question's answer opens the answer card
        Intent card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        Activity answerCard = ProgramStart.open(card);
        // Handing in from the answer card is what starts the report screen.
        answerCard.findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();

        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        Activity shown = ProgramStart.open(report);
        ProgramStart.layOut(shown.getWindow().getDecorView());
        // One right of two questions gives 1 / 2 = 50%.
        assertEquals("50%", ((TextView) shown.findViewById(R.id.tv_report_rate)).getText().toString());
        GridView grid = shown.findViewById(R.id.sgv_report);
        // One grid cell per question, two here.
        assertEquals(2, grid.getChildCount());
        assertTrue(grid.getChildAt(0).findViewById(R.id.tv_item).isSelected());   // status 1: right
        assertTrue(grid.getChildAt(1).findViewById(R.id.tv_item).isEnabled());    // status 2: wrong
    }

    @Test
    public void handingInAReadingShowsItsReport() throws Exception {
        // User u3 keeps this reading apart from the readings of u4 and the drag tests.
        Intent task = openTraining("u3", "阅读训练一");
        assertEquals(ReadingActivity.class.getName(), task.getComponent().getClassName());
        Activity reading = ProgramStart.open(task);
        ProgramStart.layOut(reading.getWindow().getDecorView());

        // One question only, so this answer is also the last one.
        ProgramStart.chooseOption(reading, "How to borrow books.");  // wrong; the only question's answer opens the answer card
        Intent card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        ProgramStart.open(card).findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();

        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        Activity shown = ProgramStart.open(report);
        ProgramStart.layOut(shown.getWindow().getDecorView());
        // No right answers of one question gives 0 / 1 = 0%.
        assertEquals("0%", ((TextView) shown.findViewById(R.id.tv_report_rate)).getText().toString());
        GridView grid = shown.findViewById(R.id.sgv_report);
        assertEquals(1, grid.getChildCount());
        assertTrue(grid.getChildAt(0).findViewById(R.id.tv_item).isEnabled());    // status 2: wrong
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aReadingKeptOnLeavingGoesOnAtItsQuestionAndTime() throws Exception {
        // An answer is given first, so leaving has an answer to keep.
        Activity reading = ProgramStart.open(openTraining("u4", "阅读训练一"));
        ProgramStart.layOut(reading.getWindow().getDecorView());
        ProgramStart.chooseOption(reading, "How to borrow books.");
        // getNextStartedActivity removes the answer card intent from the queue, so the later check
        // sees only the card started after resuming.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // its answer card, not opened
        // an hour, two minutes and five seconds on it, its clock ticking in the shown window; left with its answer and
        // time kept (是否保存？ 确定)
        reading.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 3725 s is 3600 + 120 + 5, one hour, two minutes and five seconds of clock time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3725));
        reading.onBackPressed();
        // Confirms the save dialog, so the answer and time are kept as the screen leaves.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_close_right).performClick();
        ProgramStart.settle();
        assertTrue(reading.isFinishing());

        // opened again and gone on with (继续): its only question, the time kept, and its answer card
        reading = ProgramStart.open(openTraining("u4", "阅读训练一"));
        // Chooses 继续 in the dialog shown on opening again, resuming instead of starting over.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_close_right).performClick();
        ProgramStart.settle();
        ProgramStart.layOut(reading.getWindow().getDecorView());
        assertEquals("1", ((TextView) reading.findViewById(R.id.tv_current_num)).getText().toString());
        // 3725 s shown as hours, minutes and seconds is 1:02:05, so the kept time survived
        // leaving.
        assertEquals("1:02:05", ((TextView) reading.findViewById(R.id.cm_time)).getText().toString());
        ProgramStart.chooseOption(reading, "How to borrow books.");
        // With the earlier card drained, this intent can only come from answering after resuming.
        Intent card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerDraggedOverTheOptionsPicksNone() throws Exception {
        // User u-h12-drag has its own homework, apart from the other tests' users.
        Activity listening = ProgramStart.open(openTraining("u-h12-drag", "听力训练一"));
        ProgramStart.layOut(listening.getWindow().getDecorView());
        // a finger put on "Today." and dragged down onto "Next week.", then lifted
        View from = optionRow(listening, "Today.");
        View to = optionRow(listening, "Next week.");
        // The options' parent is the RecyclerView; child left and top are in its coordinates, so
        // events sent to it land on these rows.
        android.view.ViewGroup options = (android.view.ViewGroup) from.getParent();
        // x is the horizontal middle of the row, kept the same for all three events so only the
        // vertical position moves.
        float x = from.getLeft() + from.getWidth() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Pressed at the middle of Today., moved 20 ms later and lifted 50 ms later at the middle
        // of Next week.
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, from.getTop() + from.getHeight() / 2f, 0));
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, to.getTop() + to.getHeight() / 2f, 0));
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, to.getTop() + to.getHeight() / 2f, 0));
        ProgramStart.settle();
        // still at its first question, none chosen
        assertEquals("1", ((TextView) listening.findViewById(R.id.tv_current_num)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerPutOnTheAnswerCardToScrollPicksNoQuestion() throws Exception {
        // User u-h12-card keeps this reading apart from the other tests' readings.
        Activity reading = ProgramStart.open(openTraining("u-h12-card", "阅读训练一"));
        ProgramStart.layOut(reading.getWindow().getDecorView());
        ProgramStart.chooseOption(reading, "How to borrow books.");  // the only question's answer opens the answer card
        Activity card = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(card.getWindow().getDecorView());

        // a finger put on the question's cell and moved down the sheet, as a scroll starts
        android.view.ViewGroup sheet = card.findViewById(R.id.rv_answer_sheet);
        // The sheet's first child is the cell of the reading's only question.
        View cell = sheet.getChildAt(0);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A 400 pixel move down after the press is read as a scroll, not a tap on the cell.
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, y + 400, 0));
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y + 400, 0));
        ProgramStart.settle();
        // The test takes a card that is not finishing as the sign that no question cell was
        // picked.
        assertFalse(card.isFinishing());
    }

    /** The row of the option list that shows this option's text. */
    private static View optionRow(Activity activity, String text) {
        // rowOf finds the option's text view inside its item.
        View row = ProgramStart.rowOf(activity, text, R.id.tv_content);
        // Climbs until the parent is the RecyclerView, so the view returned is the whole item and
        // its bounds are in the list's coordinates; some ancestor must be a RecyclerView.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The homework list of this user (level 01), a tap on the training with this title: the screen it starts. */
    private static Intent openTraining(String userId, String title) throws Exception {
        // The user id goes straight into the JSON, so it must hold no quote or backslash.
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"" + userId + "\"}", User.class), RuntimeEnvironment.getApplication());
        AppHolder.getInstance().setLevelType("01");
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        View row = ProgramStart.rowOf(list, title, R.id.tv_training_title);
        // The title's text view has no listener itself, so the loop climbs to the clickable row;
        // some ancestor must have one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The intent is read from the application's started queue, not opened, so callers choose
        // whether and when to open it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
