package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity;
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanReportActivity;
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanSingleChoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A kaoyan level's training tab (XunLianModeFragment): its vocabulary evaluation is taken and handed in, which opens
 * its report and refreshes the tab; the tab then offers its report, and the report shows the score, the teacher's remark and the recommended lessons.
 */
@RunWith(StubServerTestRunner.class)
public class KaoyanLevelEvaluationTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aHandedInEvaluationShowsItsScoreAndRecommendations() throws Exception {
        FragmentActivity main = (FragmentActivity) ProgramStart.launch();
        ProgramStart.logIn(main);
        // the training tab of the first level of k4 (the account's kaoyan course), as LevelFragment builds it
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XunLianModeFragment.newInstance("k4", "kl1")).commitNow();
        ProgramStart.settle();
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.rowOf(main, "进行测评", R.id.cl).performClick();

        Activity exam = ProgramStart.open(shadowOf(main).getNextStartedActivity());
        ((ViewPager) exam.findViewById(R.id.view_pager)).setCurrentItem(1);
        ProgramStart.settle();
        RecyclerView options = null;
        for (Fragment page : ((FragmentActivity) exam).getSupportFragmentManager().getFragments()) {
            if (page instanceof KaoyanSingleChoiceFragment) {
                options = page.requireView().findViewById(R.id.rlv_answers);
            }
        }
        ProgramStart.layOut(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(options.getChildAt(i)).contains("put off")) {
                options.getChildAt(i).performClick();
            }
        }
        ProgramStart.settle();
        exam.findViewById(R.id.fl_answer_card).findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();
        // the hand-in opens its report and closes the exam
        assertEquals(KaoyanReportActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the exam closes once handed in", exam.isFinishing());

        // the hand-in refreshes the tab: the evaluation now offers its report
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.rowOf(main, "查看测评报告", R.id.cl).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        while (started != null && !started.getAction().endsWith("KaoyanEvaluationActivity")) {
            started = shadowOf(main).getNextStartedActivity();
        }
        Activity report = ProgramStart.open(started);
        assertEquals(KaoyanEvaluationActivity.class, report.getClass());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("满分1", ((TextView) report.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("词汇掌握得不错，继续挑战语法测评。", ((TextView) report.findViewById(R.id.tv_teacher)).getText().toString());
        // the recommendations block stays shown only for a non-empty list of recommended catalogues
        assertEquals(View.VISIBLE, report.findViewById(R.id.cl_tuijian).getVisibility());

        // owned: the recommended lesson (one flat list) offers its preparation, whose link opens once marked learned
        RecyclerView lessons = report.findViewById(R.id.rlv_lessons);
        ProgramStart.layOut(lessons);
        assertEquals("第1讲 熟词僻义", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        lessons.getChildAt(0).findViewById(R.id.ctl_b_pre).performClick();
        ProgramStart.settle();
        Intent page = shadowOf(report).getNextStartedActivity();
        assertEquals(report.getPackageName() + ".hs.act.PostActivity", page.getAction());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("web/prepare/kv21"));
    }
}
