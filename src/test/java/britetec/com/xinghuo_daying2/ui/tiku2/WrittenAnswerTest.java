package britetec.com.xinghuo_daying2.ui.tiku2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Written answers of a past paper, opened from the papers' list: a text answer of a paper left (saved) comes back when
 * the paper is resumed, and so do a self-graded translation's sentences left on the grading screen, also after the
 * resumed paper is left again; a sentence set to be written but left blank is handed in with the others. The test answers
 * papers of its own (p2206, p2112, p2012), which no other test opens. (A written answer
 * handed in, its grading screen and its 试题解析's model answer: SubmittingTest.)
 */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WrittenAnswerTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aTextAnswerOfAPaperLeftAndResumedIsShownAgain() throws Exception {
        Activity papers = papers();
        Activity exam = openPaper(papers, "2022年6月四级真题（第一套）");
        answerInWords(exam, "Sports teach us to work as a team.");
        // back, and 确定 to leave: the attempt is saved
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.ic_back));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the exam screen closes", exam.isFinishing());

        // the paper again from the list, now saved: its writing shows the text typed before
        Activity again = openPaper(papers, "2022年6月四级真题（第一套）");
        toTheQuestion(again);
        assertEquals("Sports teach us to work as a team.", ((TextView) ProgramStart.onScreen(again, R.id.tv_text)).getText().toString());
    }

    @Test
    public void selfGradedSentencesLeftOnTheGradingScreenAreShownAgain() throws Exception {
        Activity papers = papers();
        // p2112's two sentences (s2112-1, s2112-2), graded by the user, each written out and the paper handed in
        Activity exam = openPaper(papers, "2021年12月四级真题（第一套）");
        for (String sort : new String[] {"1", "2"}) {
            toTheQuestion(exam, sort);
            ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_wenzi));
            ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_text));
            ((TextView) ProgramStart.onScreen(exam, R.id.et_text)).setText("Sentence " + sort + ".");
            ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv1));
        }
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_submit));
        // the grading screen: a sentence's score picked, then back and 确定 (the attempt is saved)
        Activity grading = ProgramStart.open(ProgramStart.nextStarted(exam));
        ProgramStart.tap(ProgramStart.onScreen(grading, R.id.tv_2));
        ProgramStart.tap(ProgramStart.onScreen(grading, R.id.ic_back));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the grading screen closes", grading.isFinishing());

        Activity again = openPaper(papers, "2021年12月四级真题（第一套）");
        toTheQuestion(again, "1");
        assertEquals("Sentence 1.", ((TextView) ProgramStart.onScreen(again, R.id.tv_text)).getText().toString());
        // left again untouched (back, 确定) and opened once more: both sentences are still there
        ProgramStart.tap(ProgramStart.onScreen(again, R.id.ic_back));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue("the exam screen closes", again.isFinishing());
        Activity third = openPaper(papers, "2021年12月四级真题（第一套）");
        for (String sort : new String[] {"1", "2"}) {
            toTheQuestion(third, sort);
            assertEquals("Sentence " + sort + ".", ((TextView) ProgramStart.onScreen(third, R.id.tv_text)).getText().toString());
        }
    }

    @Test
    public void aSentenceLeftBlankIsHandedInToTheGradingScreen() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // p2012's two sentences (s2012-1, s2012-2): the first written out, the second switched to 文字 but left blank
        Activity exam = ProgramStart.open(AnsweringTest.paperIntent().putExtra("key", "p2012").putExtra("cat_key", "c2012")
                .putExtra("name", "2020年12月四级真题（第一套）").putExtra("exerciseTime", "130").putExtra("limitTime", "130"));
        toTheQuestion(exam, "1");
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_wenzi));
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_text));
        ((TextView) ProgramStart.onScreen(exam, R.id.et_text)).setText("Sentence 1.");
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv1));
        toTheQuestion(exam, "2");
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_wenzi));
        // 交卷 on the answer card, confirmed though the second sentence is unanswered
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_submit));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷");

        // the hand-in opens the grading screen
        Intent grading = ProgramStart.nextStarted(exam);
        assertTrue(String.valueOf(grading), grading != null && grading.getAction().endsWith(".hs.act.TikuPiGaiExamActivity1"));
    }

    /** The past papers (历年套题) of the signed-in user, as the question bank's entry opens them. */
    private static Activity papers() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        return ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.TikuIndex1").putExtra("title", "历年套题"));
    }

    /** The exam of the paper of that name in the list, once the list (read again on its return) shows it. */
    private static Activity openPaper(Activity papers, String name) throws Exception {
        View list = papers.getWindow().getDecorView();
        ProgramStart.layOut(list);
        for (long until = System.currentTimeMillis() + 10_000; !ProgramStart.visibleTexts(list).contains(name) && System.currentTimeMillis() < until; ) {
            ProgramStart.settle();
            ProgramStart.layOut(list);
        }
        ProgramStart.tap(ProgramStart.rowOf(papers, name, R.id.ll1));
        return ProgramStart.open(ProgramStart.nextStarted(papers));
    }

    /** Its one question, from the answer card: 文字, its answer box, the text typed in the popup and its 提交. */
    private static void answerInWords(Activity exam, String text) {
        toTheQuestion(exam);
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_wenzi));
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_text));
        ((TextView) ProgramStart.onScreen(exam, R.id.et_text)).setText(text);
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv1));
        assertEquals(text, ((TextView) ProgramStart.onScreen(exam, R.id.tv_text)).getText().toString());
    }

    /**
     * Its one question, by its entry on the answer card; the pager scrolls to its page while frames are drawn (a second
     * of them, drawn here: Robolectric draws none of its own).
     */
    private static void toTheQuestion(Activity exam) {
        toTheQuestion(exam, null);
    }

    /** The question of that number (or the last one), by its entry on the answer card. */
    private static void toTheQuestion(Activity exam, String sort) {
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.ic_answers));
        View cell = ProgramStart.onScreen(exam, R.id.tv_sort);
        for (View shown : exam.getWindow().getDecorView().getTouchables()) {
            View number = shown.findViewById(R.id.tv_sort);
            cell = number != null && number.isShown() && ((TextView) number).getText().toString().equals(sort) ? number : cell;
        }
        ProgramStart.tap((View) cell.getParent().getParent());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View screen = exam.getWindow().getDecorView();
        for (int frame = 0; frame < 2; frame++) {
            ProgramStart.layOut(screen);
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        ProgramStart.settle();
    }

    /** Taps the shown text of exactly this text in a window (a dialog's). */
    private static void tapText(View root, String text) {
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                ProgramStart.tap(view);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + ProgramStart.visibleTexts(root));
    }
}
