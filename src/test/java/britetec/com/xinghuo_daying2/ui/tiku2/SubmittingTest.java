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
 * by its 交卷; the exam closes, and the report it opens counts the answers given. A written
 * answer handed in goes to the grading screen first, and its report counts it awaiting grading.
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
        Activity report = reportOpened();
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

        Activity report = reportOpened();
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("共1题,答对1题,答错0题")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWrittenAnswerHandedInAwaitsGradingInItsReport() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // p2306 (a paper no other test hands in, so the evaluations of p2312 stay undone): its writing (w2306, graded
        // by a teacher for free), a choice and a translation; the writing's page
        // follows its part's title page
        Activity exam = ProgramStart.open(AnsweringTest.paperIntent().putExtra("key", "p2306").putExtra("cat_key", "c2312")
                .putExtra("exerciseTime", "130").putExtra("limitTime", "130"));
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        // 文字, its answer box, the text typed in the popup and its 提交
        ProgramStart.tap(onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_wenzi));
        ProgramStart.tap(onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_text));
        ((TextView) onScreen(exam, britetec.com.xinghuo_daying2.R.id.et_text)).setText("Reading opens the mind.");
        ProgramStart.tap(onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv1));
        assertEquals("Reading opens the mind.",
                ((TextView) onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_text)).getText().toString());
        // 交卷 on the answer card, confirmed though two questions are left unanswered
        exam.findViewById(britetec.com.xinghuo_daying2.R.id.ic_answers).performClick();
        ProgramStart.tap(onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷");
        ProgramStart.settle();
        assertTrue("the exam screen closes", exam.isFinishing());

        // the grading screen: the writing, out of its 15 points, graded by a teacher, then handed in
        Activity grading = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        List<String> texts = ProgramStart.visibleTexts(grading.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("主观题 1/1") && texts.contains("本题共15分，你的得分是"));
        ProgramStart.tap(onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_rengong));
        grading.findViewById(britetec.com.xinghuo_daying2.R.id.ic_answers).performClick();
        ProgramStart.tap(onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_submit));

        // the report: the writing awaits grading, the choice and the translation are unanswered
        Activity report = reportOpened();
        texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("未答2题,批改中1题")));
    }

    /** The view of that id shown on the laid-out screen (a pager's other pages lie beside it). */
    private static View onScreen(Activity activity, int id) {
        ProgramStart.layOut(activity.getWindow().getDecorView());
        List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        assertTrue("no " + activity.getResources().getResourceEntryName(id) + " on the screen", !found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The report the hand-in opens. */
    private static Activity reportOpened() throws Exception {
        Activity report = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(report instanceof britetec.com.xinghuo_daying2.ui.tiku1.TikuReportActivity);
        return report;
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
