package britetec.com.xinghuo_daying.GiftPacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import britetec.com.xinghuo_daying.GiftPacks.evaluation.EvaluationListActivity;
import britetec.com.xinghuo_daying.GiftPacks.homework.HomeWorkMainActivity;
import britetec.com.xinghuo_daying.GiftPacks.learningplan.LearningPlanActivity;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
}
