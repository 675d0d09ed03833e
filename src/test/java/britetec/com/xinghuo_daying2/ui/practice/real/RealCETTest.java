/*
 * Checks the past-paper list opened two ways: by RealCETActivity's action with gradkey and
 * gradname, and by the RealActivity action with the grade under grad_key, as a scan passes it. In
 * both, the stub server's papers for the grade must show. The first test then clicks a paper and
 * checks the exam intent it starts. Each test starts and ends in the first-start state.
 */
package britetec.com.xinghuo_daying2.ui.practice.real;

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

/** Real CET practice (历年真题): the grade's past papers are listed, and a paper opens its exam. */
@RunWith(StubServerTestRunner.class)
public class RealCETTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theGradesPapersAreListedAndOneOpensItsExam() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the home feed's 历年真题 card (GradeFragment4) starts for CET-4
        Activity real = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.RealCETActivity")
                .putExtra("gradkey", "532648787350438272").putExtra("gradname", "英语四级"));
        // Uses instanceof rather than class equality, so the action may resolve to a subclass.
        assertTrue(real instanceof RealCETActivity);

        ProgramStart.layOut(real.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(real.getWindow().getDecorView());
        // paper/onlineExercise: the grade's papers
        assertTrue(texts.toString(), texts.contains("四级") && texts.contains("2024年6月四级真题（第一套）")
                && texts.contains("2023年12月四级真题（第一套）"));

        // The click goes to the ll1 part of the paper's row, the part that starts the exam.
        ProgramStart.rowOf(real, "2024年6月四级真题（第一套）", R.id.ll1).performClick();
        ProgramStart.settle();
        Intent exam = shadowOf(real).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.TikuExamActivity1", exam.getAction());
        // The paper's own key and its category key both travel as extras of the exam intent.
        assertEquals("p2406", exam.getStringExtra("key"));
        assertEquals("c2406", exam.getStringExtra("cat_key"));
    }

    @Test
    public void aScannedRealExamCodeOpensItsGradesPapers() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // as PostActivity's scan opens a real-exam code (type 12, hs.act.RealActivity): the grade as "grad_key"
        Activity real = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.RealActivity")
                .putExtra("grad_key", "532648787350438272"));
        // The extra's name here is grad_key, unlike the first test's gradkey; only the papers are
        // checked, not the header.
        ProgramStart.layOut(real.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(real.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）"));
    }
}
