package britetec.com.xinghuo_daying.GiftPacks.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 课后作业 listening: the row opens the homework with its questions and options from the server; a reading's hand-in
 * opens its report.
 */
@RunWith(StubServerTestRunner.class)
public class ListeningHomeworkTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theListeningRowOpensItsQuestions() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class), RuntimeEnvironment.getApplication());
        AppHolder.getInstance().setLevelType("01");
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        View row = ProgramStart.rowOf(list, "听力训练一", R.id.tv_training_title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent task = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ListeningActivity.class.getName(), task.getComponent().getClassName());

        Activity listening = ProgramStart.open(task);
        ProgramStart.layOut(listening.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(listening.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("When will the man hand in the report?", "Tomorrow.", "Next week.")));
        assertEquals("2", ((TextView) listening.findViewById(R.id.tv_total_num)).getText().toString());
    }

    @Test
    public void handingInShowsTheGradedReport() throws Exception {
        // another user than the other test's, whose homework stays not handed in on the shared stand-in server
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u2\"}", User.class), RuntimeEnvironment.getApplication());
        AppHolder.getInstance().setLevelType("01");
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        View row = ProgramStart.rowOf(list, "听力训练一", R.id.tv_training_title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity listening = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(listening.getWindow().getDecorView());

        choose(listening, "Tomorrow.");   // right
        assertEquals("2", ((TextView) listening.findViewById(R.id.tv_current_num)).getText().toString());
        ProgramStart.layOut(listening.getWindow().getDecorView());
        choose(listening, "A holiday.");  // wrong; the last question's answer opens the answer card
        Intent card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        Activity answerCard = ProgramStart.open(card);
        answerCard.findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();

        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        Activity shown = ProgramStart.open(report);
        ProgramStart.layOut(shown.getWindow().getDecorView());
        assertEquals("50%", ((TextView) shown.findViewById(R.id.tv_report_rate)).getText().toString());
        GridView grid = shown.findViewById(R.id.sgv_report);
        assertEquals(2, grid.getChildCount());
        assertTrue(grid.getChildAt(0).findViewById(R.id.tv_item).isSelected());   // status 1: right
        assertTrue(grid.getChildAt(1).findViewById(R.id.tv_item).isEnabled());    // status 2: wrong
    }

    @Test
    public void handingInAReadingShowsItsReport() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u3\"}", User.class), RuntimeEnvironment.getApplication());
        AppHolder.getInstance().setLevelType("01");
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        View row = ProgramStart.rowOf(list, "阅读训练一", R.id.tv_training_title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent task = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), task.getComponent().getClassName());
        Activity reading = ProgramStart.open(task);
        ProgramStart.layOut(reading.getWindow().getDecorView());

        choose(reading, "How to borrow books.");  // wrong; the only question's answer opens the answer card
        Intent card = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCardActivity.class.getName(), card.getComponent().getClassName());
        ProgramStart.open(card).findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();

        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        Activity shown = ProgramStart.open(report);
        ProgramStart.layOut(shown.getWindow().getDecorView());
        assertEquals("0%", ((TextView) shown.findViewById(R.id.tv_report_rate)).getText().toString());
        GridView grid = shown.findViewById(R.id.sgv_report);
        assertEquals(1, grid.getChildCount());
        assertTrue(grid.getChildAt(0).findViewById(R.id.tv_item).isEnabled());    // status 2: wrong
    }

    /**
     * A finger's tap (down, a move where it lies, up) on the option row with this text, as the touch reaches its
     * question's option list: the list's item-touch listener takes the gesture from the first move on.
     */
    private static void choose(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView options = (RecyclerView) row.getParent();
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        options.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        options.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        options.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
