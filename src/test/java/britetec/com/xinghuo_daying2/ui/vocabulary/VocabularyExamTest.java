package britetec.com.xinghuo_daying2.ui.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** The vocabulary warm-up: the exam opens from its link, the user picks an option, the answer card hands it in and the report opens. */
@RunWith(StubServerTestRunner.class)
public class VocabularyExamTest {
    @Test
    public void aPickedOptionIsHandedInAndTheReportOpens() throws Exception {
        List<String> sent = StubServer.shared().requests;
        // the link WarmUpMatchListActivity opens for a warm-up not yet done
        Activity exam = ProgramStart.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("appscheme://deeplink.example/VocabularyExamActivity?paperKey=kx0901&gameKey=g1&schoolKey=s1&gameBatchKey=b1&gameType=1")));
        assertEquals(VocabularyExamActivity.class, exam.getClass());
        List<String> texts = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("热身练习") && texts.contains("put off") && texts.contains("put on"));

        ProgramStart.rowOf(exam, "put off", R.id.cl).performClick();
        ProgramStart.settle();
        assertEquals("A", ((VocabularyExamActivity) exam).getAnswerList().get(0).getAnswers().get(0).getAnswer());

        // the last page's pick opens the answer card; its hand-in button
        assertTrue(exam.findViewById(R.id.fl_answer_card).isShown());
        exam.findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("POST /exercise/submitAnswers")));
        Intent report = Shadows.shadowOf(exam).getNextStartedActivity();
        // the report's link, with the attempt the stand-in server kept
        assertEquals(VocabularyReportActivity.class.getName(),
                exam.getPackageManager().resolveActivity(report, 0).activityInfo.name);
        assertTrue(report.getData().toString(), report.getData().getQueryParameter("userPracticeKey").startsWith("upkx0901"));
        assertTrue(exam.isFinishing());

        // the report counts the answer handed in: put off is the option marked right
        Activity shown = ProgramStart.open(report);
        assertEquals("答题卡：共1题，答对1题，答错0题， 未答0题",
                ((android.widget.TextView) shown.findViewById(R.id.tv_question_info)).getText().toString());
        // under it, the books on sale that its warm-up game (gameKey g1) recommends, with room for them
        ProgramStart.layOut(shown.getWindow().getDecorView());
        assertTrue(shown.findViewById(R.id.rlv2).getHeight() > 0);
        // a warm-up's report shows its own circle only: the other holder hidden hides its circle
        assertTrue(shown.findViewById(R.id.pb_circle_1).isShown() && !shown.findViewById(R.id.pb_circle).isShown());
        texts = ProgramStart.visibleTexts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级真题详解"));
    }

    /**
     * A spelling question (too: letters t, o, o, x): a letter taken back from its slot can be picked again, and
     * taking one back from the full word cancels the move on to the answer card.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLetterTakenBackCanBePickedAgainAndStopsTheMoveOn() throws Exception {
        Activity exam = ProgramStart.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("appscheme://deeplink.example/VocabularyExamActivity?paperKey=kx0931&gameKey=g1&schoolKey=s1&gameBatchKey=b1&gameType=1")));
        ProgramStart.layOut(exam.getWindow().getDecorView());

        // the second o into the first slot, taken back, and picked again
        tapRow(exam, R.id.rlv_opt, 2);
        assertEquals("o", firstSlot(exam));
        tapRow(exam, R.id.rlv_spell, 0);
        assertEquals("", firstSlot(exam));
        tapRow(exam, R.id.rlv_opt, 2);
        assertEquals("o", firstSlot(exam));

        // t and the first o fill the word; a letter taken back at once keeps the question on screen
        tapRow(exam, R.id.rlv_opt, 0);
        tapRow(exam, R.id.rlv_opt, 1);
        tapRow(exam, R.id.rlv_spell, 0);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertTrue(!exam.findViewById(R.id.fl_answer_card).isShown());
    }

    /** A spelling question with one letter of three picked: the hand-in counts it as not answered and asks first. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aHalfSpeltWordIsNotHandedInAsAnswered() throws Exception {
        List<String> sent = StubServer.shared().requests;
        int before = sent.size();
        Activity exam = ProgramStart.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("appscheme://deeplink.example/VocabularyExamActivity?paperKey=kx0931&gameKey=g1&schoolKey=s1&gameBatchKey=b1&gameType=1")));
        ProgramStart.layOut(exam.getWindow().getDecorView());

        // t into the first slot of t, o, o; then the answer card and its hand-in button
        tapRow(exam, R.id.rlv_opt, 0);
        assertEquals("t", firstSlot(exam));
        exam.findViewById(R.id.img_card).performClick();
        ProgramStart.settle();
        exam.findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();
        List<String> now = sent.subList(before, sent.size());
        assertTrue(now.toString(), now.stream().noneMatch(r -> r.startsWith("POST /exercise/submitAnswers")));
        assertTrue(!exam.isFinishing());
    }

    /** Taps a row of a list, then lays the screen out (its frames do not run between settles). */
    private static void tapRow(Activity exam, int list, int position) {
        ProgramStart.tap(((android.view.ViewGroup) exam.findViewById(list)).getChildAt(position));
        ProgramStart.layOut(exam.getWindow().getDecorView());
    }

    private static String firstSlot(Activity exam) {
        android.view.ViewGroup slots = exam.findViewById(R.id.rlv_spell);
        return ((android.widget.TextView) slots.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
    }
}
