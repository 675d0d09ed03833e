package britetec.com.xinghuo_daying.GiftPacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.evaluation.EvaluationListActivity;
import britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail.EvaluationReportActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.HomeWorkMainActivity;
import britetec.com.xinghuo_daying.GiftPacks.learningplan.LearningPlanActivity;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The earlier gift pack page (GiftPacks, on the same layout): its entries show their words and open their screens. */
@RunWith(StubServerTestRunner.class)
public class GiftPacksMainTest {

    @Test
    public void theEntriesShowAndOpenTheirScreens() throws Exception {
        // as HomeFragment1's gift pack entry opens it
        ActivityController<GiftPacksMainActivity> controller = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        Activity page = controller.get();
        ProgramStart.layOut(page.getWindow().getDecorView());

        assertEquals(EvaluationListActivity.class.getName(),
                britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainTest.open(page, "能力测评", R.id.rl_evaluation));
        assertEquals(LearningPlanActivity.class.getName(),
                britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainTest.open(page, "学习方案", R.id.rl_studyplan));
        assertEquals(HomeWorkMainActivity.class.getName(),
                britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainTest.open(page, "课后作业", R.id.rl_homework));
        // signed out, no course is recommended: the user is told so (a toast the code shows through VdsAgent.showToast)
        assertNull(britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainTest.open(page, "课程推荐", R.id.rl_learningcourse));
        assertEquals("暂无课程推荐", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // its banner timer posts to the EventBus every 2 s until the page is destroyed
        controller.destroy();
    }

    /** The entry's screen, opened by a tap on it, laid out. */
    private static Activity enter(String word, int entry) throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1001\"}", User.class), RuntimeEnvironment.getApplication());
        AppHolder.getInstance().setLevelType("01");
        ActivityController<GiftPacksMainActivity> page = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        ProgramStart.layOut(page.get().getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(page.get(), word, entry));
        page.destroy();
        Activity screen = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(screen.getWindow().getDecorView());
        return screen;
    }

    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theStudyPlanShowsItsCommentAndContent() throws Exception {
        Activity plan = enter("学习方案", R.id.rl_studyplan);
        assertTrue(ProgramStart.visibleTexts(plan.getWindow().getDecorView()).containsAll(
                java.util.List.of("听力是你的短板，先补听力", "每天一套听力，隔天一篇阅读", "四级听力精讲")));
    }

    @Test
    public void theEvaluationsShowTheirPapersAndAReportOpens() throws Exception {
        Activity list = enter("能力测评", R.id.rl_evaluation);
        assertTrue(ProgramStart.visibleTexts(list.getWindow().getDecorView()).containsAll(
                java.util.List.of("上传四级真题（一）答案，获取学前测评报告", "上传四级真题（二）答案，获取学中测评报告")));
        ProgramStart.tap(ProgramStart.rowOf(list, "查看报告", R.id.rl_report));
        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluationReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("er1", report.getStringExtra("reportId"));
    }
}
