package britetec.com.xinghuo_daying.ui.giftpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.EvaluationListActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.HomeWorkMainActivity;
import britetec.com.xinghuo_daying.ui.giftpack.learningplan.LearningPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;


/** 过级大礼包: the page's four entries show their words, and a tap on each opens its screen (the course recommended to the user). */
@RunWith(StubServerTestRunner.class)
public class GiftPacksMainTest {

    /** The entry holding the word, shown at a size, tapped as a finger does; the screen it started. */
    public static String open(Activity page, String word, int entry) {
        View view = ProgramStart.rowOf(page, word, entry);
        assertTrue(word, view.getHeight() > 0);
        ProgramStart.tap(view);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @org.junit.After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theFourEntriesShowAndOpenTheirScreens() throws Exception {
        ProgramStart.logInEarlier();
        // as TRouter opens it for "gift_main" (the home's gift list)
        ActivityController<GiftPacksMainActivity> controller = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        Activity page = controller.get();
        ProgramStart.layOut(page.getWindow().getDecorView());

        assertEquals(EvaluationListActivity.class.getName(), open(page, "能力测评", R.id.rl_evaluation));
        assertEquals(LearningPlanActivity.class.getName(), open(page, "学习方案", R.id.rl_studyplan));
        assertEquals(HomeWorkMainActivity.class.getName(), open(page, "课后作业", R.id.rl_homework));
        // the course recommended to the signed-in user opens its detail
        assertEquals(britetec.com.xinghuo_daying.ui.netclass.netclass_detail.NetClassDetailActivity.class.getName(), open(page, "课程推荐", R.id.rl_learningcourse));
        // its banner timer posts to the EventBus every 2 s until the page is destroyed
        controller.destroy();
    }

    @Test
    public void theStudyPlanShowsItsTitleCommentAndCoursesAndACourseOpens() throws Exception {
        ProgramStart.logInEarlier();
        ActivityController<GiftPacksMainActivity> controller = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(controller.get(), "学习方案", R.id.rl_studyplan));
        Activity plan = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(plan.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(plan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of(
                "四级三十天提分方案", "听力是你的短板，先补听力", "每天一套听力，隔天一篇阅读", "四级听力精讲", "四级阅读突破")));
        // a course card opens the course (TRouter's "netclass_detail")
        assertEquals(britetec.com.xinghuo_daying.ui.netclass.netclass_detail.NetClassDetailActivity.class.getName(),
                open(plan, "四级阅读突破", R.id.rl_course));
        controller.destroy();
    }
}
