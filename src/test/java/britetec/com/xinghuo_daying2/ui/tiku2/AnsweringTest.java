package britetec.com.xinghuo_daying2.ui.tiku2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/** Answering a paper: the paper list's intent opens the exam screen, which builds its question pages and answer card from the paper frame. */
@RunWith(StubServerTestRunner.class)
public class AnsweringTest {
    /** The intent G6ItemFragment2Item1 builds when a paper of the list is tapped. */
    static Intent paperIntent() {
        return new Intent("britetec.com.xinghuo_daying.hs.act.TikuExamActivity1")
                .putExtra("key", "p2406").putExtra("USERPRACTISEKEY", "").putExtra("cat_key", "c2406")
                .putExtra("name", "2024年6月四级真题").putExtra("exerciseTime", "1").putExtra("source", "14")
                .putExtra("state", "0").putExtra("answerType", "").putExtra("limitTime", "1");
    }

    @Test
    public void theExamScreenShowsThePapersGroupAndQuestion() throws Exception {
        Activity exam = ProgramStart.open(paperIntent());

        assertTrue(exam instanceof TikuExamActivity1);
        List<String> texts = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        // the paper frame of exercise/getExerciseParsingFrame, built after the practice setting (skip the mode dialog)
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题") && texts.contains("/1"));
        assertTrue(texts.toString(), texts.contains("The word \"vivid\" most probably means ____."));
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("GET /exercise/getExerciseParsingFrame?") && r.contains("practisekey=p2406")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWordBankGroupResumesAtTheSubQuestionLeft() throws Exception {
        // ph6para: a word-bank group (type 51) whose 提示 entry comes before its three blanks, left at the second blank
        Activity exam = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuExamActivity1")
                .putExtra("key", "ph6para").putExtra("USERPRACTISEKEY", "").putExtra("cat_key", "c2406")
                .putExtra("name", "选词填空练习").putExtra("exerciseTime", "1").putExtra("source", "14")
                .putExtra("state", "0").putExtra("answerType", "").putExtra("limitTime", "1"));
        // the exam moves to the question left a second after it opens
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofSeconds(2));

        androidx.viewpager.widget.ViewPager blanks = exam.findViewById(britetec.com.xinghuo_daying2.R.id.vp_choice);
        // the blank shown is the second of three (客观题 2/3), not the third
        android.view.View shown = ((androidx.fragment.app.FragmentPagerAdapter) blanks.getAdapter())
                .getItem(blanks.getCurrentItem()).getView();
        List<String> texts = ProgramStart.visibleTexts(shown);
        assertTrue(texts.toString(), texts.contains("客观题2/3"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTranslationGroupResumesAtTheSentenceLeftPastItsUnnumberedLeadIn() throws Exception {
        // h7t10: a sentence-translation group (type 10) whose unnumbered lead-in comes before its three sentences, left at
        // the second sentence
        Activity exam = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuExamActivity1")
                .putExtra("key", "h7t10").putExtra("USERPRACTISEKEY", "").putExtra("cat_key", "c2406")
                .putExtra("name", "句子翻译练习").putExtra("exerciseTime", "1").putExtra("source", "14")
                .putExtra("state", "0").putExtra("answerType", "").putExtra("limitTime", "1"));
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofSeconds(2));

        // the lead-in has no page: the second sentence is the second page, not the third
        androidx.viewpager.widget.ViewPager sentences = exam.findViewById(britetec.com.xinghuo_daying2.R.id.vp_choice);
        org.junit.Assert.assertEquals(1, sentences.getCurrentItem());
    }
}
