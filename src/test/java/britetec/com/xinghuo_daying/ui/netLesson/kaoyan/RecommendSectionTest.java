/*
 * Opens RecommendSectionActivity with the extras the kaoyan training tab sends, lays out its list
 * and checks that a score of 70 shows only the sections recommended for it, with their lessons
 * hidden. Tapping the first row must reveal its lesson and teacher, and tapping the same row again
 * must hide them. The first-start reset runs before and after, and the user is logged in before
 * the page opens.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.RecommendSectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The sections recommended after a kaoyan level test (the earlier version's RecommendSectionAdapter): the server's
 * sections for the test's content, type and score show collapsed, and a tapped section opens to its lessons.
 */
@RunWith(StubServerTestRunner.class)
public class RecommendSectionTest {
    @Before
    @After
    public void firstStartState() {
        // Restores the first-start state before and after, so the login below does not carry over
        // to other tests.
        ProgramStart.firstStartState();
    }

    @Test
    public void theSectionsRecommendedForTheScoreShowAndATappedOneListsItsLessons() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the kaoyan lesson's training tab (XunLianModeFragment) starts for "查看推荐训练"
        Activity page = ProgramStart.open(new Intent(main, RecommendSectionActivity.class)
                .putExtra("key", "k2").putExtra("catalogKey", "ct1").putExtra("contentKey", "yf1")
                .putExtra("flag", "").putExtra("score", "70").putExtra("type", "1"));
        RecyclerView sections = page.findViewById(R.id.rlv_lessons);
        ProgramStart.layOut(sections);
        List<String> texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("推荐小节"));
        // The score "70" is below 80, so the second section is recommended.
        assertTrue(texts.toString(), texts.contains("第二节 长难句拆分")); // recommended below 80
        // 70 is not below 60, so the first section stays out.
        assertFalse(texts.toString(), texts.contains("第一节 从句基础")); // only below 60
        // Sections start collapsed, so a lesson title is absent until its row is tapped.
        assertFalse(texts.toString(), texts.contains("长难句主干识别")); // collapsed

        // A view holder exists only for a laid-out position, which is why the list is laid out
        // first. The same row view is reused for both taps.
        View row = sections.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        // Settling and laying out again lets the expanded lesson rows bind before the texts are
        // read.
        ProgramStart.settle();
        ProgramStart.layOut(sections);
        texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("长难句主干识别"));
        assertTrue(texts.toString(), texts.contains("李老师"));

        // A second tap on the same row collapses it again, hiding the lesson checked above.
        row.performClick();
        ProgramStart.settle();
        ProgramStart.layOut(sections);
        assertFalse(ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains("长难句主干识别"));
    }
}
