package britetec.com.xinghuo_daying2.ui.tiku2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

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
 * Submitting: a timed paper (1 minute) whose time runs out is handed in once the user confirms, and a paper handed in
 * by its 交卷; the exam closes, and each report, opened from the papers' 做题记录, counts the answers given.
 */
@RunWith(StubServerTestRunner.class)
public class SubmittingTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aPaperWhoseTimeIsUpIsSubmittedAfterTheUserConfirms() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        List<String> sent = StubServer.shared().requests;
        int before = sent.size();
        Activity exam = ProgramStart.open(AnsweringTest.paperIntent());
        // a new attempt's clock starts at 0 and runs while the window shows (which Robolectric does not tell the views
        // by itself): the minute runs out
        exam.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("time-up dialog shown", dialog != null && dialog.isShowing());
        assertTrue(ProgramStart.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                ProgramStart.visibleTexts(dialog.getWindow().getDecorView()).contains("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~"));
        assertTrue("nothing sent before the user confirms", sent.subList(before, sent.size()).stream()
                .noneMatch(r -> r.startsWith("POST /exercise/submitAnswers")));

        click(dialog.getWindow().getDecorView(), "交卷");
        ProgramStart.settle();

        assertTrue(sent.toString(), sent.subList(before, sent.size()).stream()
                .anyMatch(r -> r.startsWith("POST /exercise/submitAnswers")));
        assertTrue("the exam screen closes once the answers are in", exam.isFinishing());
        // the handed-in paper's report: its one question (tq1) left unanswered counts as unanswered, not wrong
        Activity report = reportFromTheRecord(main);
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("共1题,答对0题,答错0题,未答1题")));
        // the time the attempt itself took
        assertTrue(texts.toString(), texts.contains("00:01:00"));
    }

    @Test
    public void aPaperHandedInByItsButtonReportsTheAnswersGiven() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // two minutes: time to answer tq1 (A, marked right) and hand it in
        Activity exam = ProgramStart.open(AnsweringTest.paperIntent().putExtra("exerciseTime", "2").putExtra("limitTime", "2"));
        android.view.ViewGroup options = exam.findViewById(britetec.com.xinghuo_daying2.R.id.rlv_choices);
        ProgramStart.layOut(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(options.getChildAt(i)).contains("lively")) {
                options.getChildAt(i).performClick();
            }
        }
        // the answer card and its 交卷, on the screen
        exam.findViewById(britetec.com.xinghuo_daying2.R.id.ic_answers).performClick();
        ProgramStart.layOut(exam.getWindow().getDecorView());
        View submit = exam.findViewById(britetec.com.xinghuo_daying2.R.id.tv_submit);
        assertTrue("交卷 has room", submit.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(submit);
        ProgramStart.settle();
        assertTrue("the exam screen closes once the answers are in", exam.isFinishing());

        Activity report = reportFromTheRecord(main);
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("共1题,答对1题,答错0题")));
    }

    /** The papers page's 做题记录 (paper/getPaperRecord lists the papers handed in, newest first) and its first row. */
    private static Activity reportFromTheRecord(Activity main) throws Exception {
        Activity papers = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.TikuIndex1").putExtra("title", "历年套题"));
        papers.findViewById(britetec.com.xinghuo_daying2.R.id.tv_right).performClick();
        ProgramStart.settle();
        View record = ProgramStart.find(papers.getWindow().getDecorView(), britetec.com.xinghuo_daying2.ui.tiku1.widgets.FztjlPopupView.class);
        ProgramStart.layOut(record);
        android.view.ViewGroup rows = record.findViewById(britetec.com.xinghuo_daying2.R.id.recycler_view1);
        rows.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("britetec.com.xinghuo_daying.hs.act.TikuReportActivity", next.getAction());
        return ProgramStart.open(next);
    }

    private static void click(View root, String text) {
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + ProgramStart.visibleTexts(root));
    }
}
