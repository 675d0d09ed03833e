/*
 * Checks the gift pack's homework against the shared stub server: the list and its folding, a
 * reading handed in, a listening left and resumed, and two gestures that must not pick anything. A
 * tap on a training's row starts its screen through the application, and each started intent is
 * taken in turn from the application's shadow. A start that is not taken stays queued and would be
 * read by the next take, so the tests consume each start in order. Signed-in tests copy the
 * login's token into the app's settings before opening the list.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.ui.giftpack.homework.answercard.AnswerCardActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.report.ReportGiftpackActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * The gift pack's homework: each homework from the server with its trainings; a tap on its title folds them; a reading
 * handed in opens its report.
 */
@RunWith(StubServerTestRunner.class)
public class HomeworkTest {
    /**
     * Runs both before and after each test, so every test starts with no stored token and the
     * login flag off.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        SpUtil.putLogin(false);
        // The static field is cleared together with the stored token, so it keeps nothing from an
        // earlier test.
        Config.authorization = null;
    }

    @Test
    public void theListShowsEachHomeworkWithItsTrainingsAndFoldsThem() throws Exception {
        // as TRouter opens it for "homework"
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));

        // Only the first page, from start=0, is expected once the list opens.
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("GET /gift/exercises?start=0")));
        ProgramStart.layOut(list.findViewById(R.id.rv_homeworklist));
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("课后作业"));
        assertTrue(texts.toString(), texts.contains("第一周 听力与阅读"));
        assertTrue(texts.toString(), texts.contains("短对话听力训练"));
        assertTrue(texts.toString(), texts.contains("共1小题"));
        assertTrue(texts.toString(), texts.contains("篇章阅读训练"));

        // The click goes to the homework's title row, rl_whole, not to a training row, and it
        // folds that homework's trainings.
        ProgramStart.rowOf(list, "第一周 听力与阅读", R.id.rl_whole).performClick();
        // Folding changes which rows exist, so the list is laid out again before its texts are
        // read.
        ProgramStart.layOut(list.findViewById(R.id.rv_homeworklist));
        assertFalse(ProgramStart.visibleTexts(list.getWindow().getDecorView()).contains("短对话听力训练"));
    }

    @Test
    public void aHandedInReadingShowsItsReport() throws Exception {
        // a signed-in user: the program's login, its token and login flag as the earlier login keeps them
        ProgramStart.logIn(ProgramStart.launch());
        // Copies the token of the user that logIn left in the network library's settings into the
        // app's own settings and sets the login flag. The same steps follow in the listening test.
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        SpUtil.putLogin(true);
        Config.authorization = null;
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.rowOf(list, "篇章阅读训练", R.id.rl_root).performClick();
        Activity reading = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(reading.getWindow().getDecorView());
        // Of the two answers, one is right and one is wrong, so the report below must show one of
        // two, 50%.
        ProgramStart.chooseOption(reading, "Sleep.");                    // right
        ProgramStart.layOut(reading.getWindow().getDecorView());
        ProgramStart.chooseOption(reading, "Students who study late.");  // wrong; the last answer opens the answer card
        ProgramStart.layOut(reading.getWindow().getDecorView());
        // Answering the last question starts the answer card, which is taken here as the next
        // started intent.
        Intent card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        ProgramStart.open(card).findViewById(R.id.tv_submit).performClick();
        // Lets the submission's pending work run before the report's start is read.
        ProgramStart.settle();

        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportGiftpackActivity.class.getName(), report.getComponent().getClassName());
        Activity shown = ProgramStart.open(report);
        assertEquals("50%", ((TextView) shown.findViewById(R.id.tv_report_rate)).getText().toString());
    }

    /**
     * The first answer starts an answer card that is taken but not opened; leaving the listening
     * and confirming keeps the answer, and reopening it offers to go on.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aListeningKeptWithEveryAnswerGoesOnAtItsQuestion() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        SpUtil.putLogin(true);
        Config.authorization = null;
        Activity listening = ProgramStart.open(openTraining("短对话听力训练"));
        ProgramStart.layOut(listening.getWindow().getDecorView());
        ProgramStart.chooseOption(listening, "On foot.");        // its only question
        // Consumes the first card's start so that the take at the end returns the second card, not
        // this one.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();   // its answer card, not opened
        // left with its answer kept (是否保存？ 确定)
        listening.onBackPressed();
        // The dialog's right button confirms keeping the answer before leaving.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_close_right).performClick();
        ProgramStart.settle();
        assertTrue(listening.isFinishing());

        // opened again and gone on with (继续): its only question, and its answer card
        listening = ProgramStart.open(openTraining("短对话听力训练"));
        // On reopening, the right button of the new dialog chooses to go on with the kept answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_close_right).performClick();
        ProgramStart.settle();
        ProgramStart.layOut(listening.getWindow().getDecorView());
        // The training has one question, so going on shows question 1, and answering it again
        // starts the card.
        assertEquals("1", ((TextView) listening.findViewById(R.id.tv_current_num)).getText().toString());
        ProgramStart.chooseOption(listening, "On foot.");
        Intent card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
    }

    /**
     * Runs without the sign-in steps, in the state the reset leaves.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerPutOnTheAnswerCardToScrollPicksNoQuestion() throws Exception {
        Activity reading = ProgramStart.open(openTraining("篇章阅读训练"));
        ProgramStart.layOut(reading.getWindow().getDecorView());
        ProgramStart.chooseOption(reading, "Sleep.");
        ProgramStart.layOut(reading.getWindow().getDecorView());
        ProgramStart.chooseOption(reading, "Students who sleep well.");  // the last answer opens the answer card
        Activity card = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(card.getWindow().getDecorView());

        // a finger put on the first question's cell and moved down the sheet, as a scroll starts
        android.view.ViewGroup sheet = card.findViewById(R.id.rv_answer_sheet);
        android.view.View cell = sheet.getChildAt(0);
        // getLeft and getTop are relative to the sheet, and the events go to the sheet, so this is
        // the cell's centre in the sheet's own coordinates.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A move of 400 pixels is far past any touch slop, so the sheet takes the gesture as a
        // scroll and not as a tap on the cell.
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, y + 400, 0));
        sheet.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y + 400, 0));
        ProgramStart.settle();
        // The card must still be open: the gesture must not be taken as a pick of the first
        // question.
        assertFalse(card.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerDraggedOverTheOptionsPicksNone() throws Exception {
        Activity reading = ProgramStart.open(openTraining("篇章阅读训练"));
        ProgramStart.layOut(reading.getWindow().getDecorView());
        // a finger put on "Coffee." and dragged down onto "Sleep.", then lifted
        android.view.View from = optionRow(reading, "Coffee.");
        android.view.View to = optionRow(reading, "Sleep.");
        // Both rows are children of the same RecyclerView, and the events go to it, so the rows'
        // positions are in the coordinates the events use.
        android.view.ViewGroup options = (android.view.ViewGroup) from.getParent();
        float x = from.getLeft() + from.getWidth() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, from.getTop() + from.getHeight() / 2f, 0));
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, to.getTop() + to.getHeight() / 2f, 0));
        options.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, to.getTop() + to.getHeight() / 2f, 0));
        ProgramStart.settle();
        // still at its first question, none chosen
        assertEquals("1", ((TextView) reading.findViewById(R.id.tv_current_num)).getText().toString());
    }

    /** The row of the option list that shows this option's text. */
    private static android.view.View optionRow(Activity activity, String text) {
        // Climbs from the option's text view to the RecyclerView's direct child, whose position is
        // what the drag events are placed by.
        android.view.View row = ProgramStart.rowOf(activity, text, R.id.tv_content);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    /** The homework list, a tap on the training with this name: the screen it starts. */
    private static Intent openTraining(String name) throws Exception {
        // Each call opens a fresh homework list, so it can be used after any earlier screen.
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.rowOf(list, name, R.id.rl_root).performClick();
        // Returns the next queued start, so any earlier start that was not taken would be returned
        // here instead.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
