package britetec.com.xinghuo_daying2.ui.tiku1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Papers: the past papers page lists the server's subjects as tabs and each one's papers; a paper opens its exam. */
@RunWith(StubServerTestRunner.class)
public class PapersTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void thePapersOfTheFirstSubjectAreListedAndOpenTheirExam() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // 智能刷题 (as the grade home's 历年真题 opens it) and its 历年套题 entry, laid out at a phone's size
        Activity index = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.TikuIndex"));
        ProgramStart.layOut(index.getWindow().getDecorView());
        android.view.View entry = ProgramStart.rowOf(index, "历年套题", R.id.ll1);
        assertTrue("the entry has room to tap", entry.getHeight() > 0);
        ProgramStart.tap(entry);
        Activity papers = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        assertTrue("paper list shown", ProgramStart.shows(papers, TikuFragmentIndex1.class));

        // paper/onlineExerciseHome gives the subjects, paper/onlineExercise a subject's papers
        ProgramStart.layOut(papers.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(papers.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("历年套题") && texts.contains("英语四级") && texts.contains("英语六级"));
        assertTrue(texts.toString(), texts.contains("年份") && texts.contains("做题进度"));
        // each with the count of its questions in the data file's paper (p2406 holds one)
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）") && texts.contains("1")
                && texts.contains("2023年12月四级真题（第一套）"));

        ProgramStart.rowOf(papers, "2024年6月四级真题（第一套）", R.id.ll1).performClick();
        ProgramStart.settle();
        Intent exam = shadowOf(papers).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.TikuExamActivity1", exam.getAction());
        assertEquals("p2406", exam.getStringExtra("key"));
        assertEquals("c2406", exam.getStringExtra("cat_key"));
        assertEquals("14", exam.getStringExtra("source"));
    }
}
