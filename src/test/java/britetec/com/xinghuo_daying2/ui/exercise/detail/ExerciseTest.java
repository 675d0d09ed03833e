/*
 * Opens the exercise screen with the extras a lesson's work passes, turns its pager to page 1 to
 * show the question, picks the first option, and hands the paper in through tv_submit. The report
 * intent must name ReportActivity and carry the paper key "kx0901".
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import stubserver.StubServer;

/** The exercise job: a lesson's work opens the paper, the user picks an option, and the answer card hands it in. */
@RunWith(StubServerTestRunner.class)
public class ExerciseTest {
    @Test
    public void aPickedOptionIsHandedInAndTheReportOpens() throws Exception {
        List<String> sent = StubServer.shared().requests;
        // the extras LessonWorksActivity.goWork puts on the exercise detail intent
        Activity exam = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ExerciseDetailKActivity.class)
                .putExtra("key", "kx0901").putExtra("name", "Unit 1 课后练习").putExtra("cat_key", "v0901")
                .putExtra("net_course_key", "n09").putExtra("net_course_video_key", "v0901").putExtra("source", "6")
                .putExtra("TYPE", "1").putExtra("USERPRACTISEKEY", ""));

        ((ViewPager) exam.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Settling lets the page at index 1 be created and filled before its texts are read.
        ProgramStart.settle();
        List<String> texts = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The meeting was ____ until next week.") && texts.contains("put off"));

        RecyclerView options = exam.findViewById(R.id.rlv_answers);
        // Adapter position 1 is the first option, so the recorded answer is "A".
        options.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the header
        ProgramStart.settle();
        // The pick is stored in the activity's answer list at group 0, question 0, answer 0 as
        // soon as the option is clicked.
        assertEquals("A", ((ExerciseDetailKActivity) exam).getAnswerList().get(0).getQList().get(0).getAnswers().get(0).getAnswer());

        // the last page's pick opens the answer card; its hand-in button
        assertTrue(exam.findViewById(R.id.tv_submit).isShown());
        exam.findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();
        // The log is searched from its start, not from a mark, so any submitAnswers POST made
        // during this test passes.
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("POST /exercise/submitAnswers")));
        // The report intent is taken from the exam's shadow and never opened; only its class name
        // and key extra are checked.
        Intent report = Shadows.shadowOf(exam).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("kx0901", report.getStringExtra("key"));
    }
}
