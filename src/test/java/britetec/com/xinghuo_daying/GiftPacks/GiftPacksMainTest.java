/*
 * Robolectric tests, run by StubServerTestRunner, that open the gift pack page, tap its four
 * entries by their shown words and check which screen each tap starts and what that screen shows,
 * with and without a network. A tap is read back from the application's queue of started intents,
 * and each started screen is opened and laid out before its texts are read. enter holds the shared
 * path for tests that need an entry's screen, and signOut clears the user AppHolder keeps so no
 * test inherits another's session.
 */
package britetec.com.xinghuo_daying.GiftPacks;

import static org.junit.Assert.assertEquals;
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
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The earlier gift pack page (GiftPacks, on the same layout): its entries show their words and open their screens. */
@RunWith(StubServerTestRunner.class)
public class GiftPacksMainTest {

    /**
     * Three entries are checked only by the screen they start; the course entry is also opened and
     * its texts read.
     */
    @Test
    public void theEntriesShowAndOpenTheirScreens() throws Exception {
        // as HomeFragment1's gift pack entry opens it
        ActivityController<GiftPacksMainActivity> controller = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        // The page is settled and then laid out before any tap, so the rows looked up by rowOf
        // have their loaded text and positions.
        ProgramStart.settle();
        Activity page = controller.get();
        ProgramStart.layOut(page.getWindow().getDecorView());

        // The helper of the same name in ui.giftpack is reused; it gives the class name of the
        // screen started by tapping the row with this word.
        assertEquals(EvaluationListActivity.class.getName(),
                britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainTest.open(page, "能力测评", R.id.rl_evaluation));
        assertEquals(LearningPlanActivity.class.getName(),
                britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainTest.open(page, "学习方案", R.id.rl_studyplan));
        assertEquals(HomeWorkMainActivity.class.getName(),
                britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainTest.open(page, "课后作业", R.id.rl_homework));
        // 课程推荐: the section's live course (dlbMain's live), its detail from the course service (nc_course_details)
        ProgramStart.tap(ProgramStart.rowOf(page, "课程推荐", R.id.rl_learningcourse));
        // getNextStartedActivity takes the intent the course tap queued, the only one left since
        // each earlier open has read its own.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity course = ProgramStart.open(next);
        java.util.List<String> texts = ProgramStart.visibleTexts(course.getWindow().getDecorView());
        // The joined texts are the failure message, so a miss shows what the course page did
        // display.
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("四级阅读突破", "王老师")));
        // its banner timer posts to the EventBus every 2 s until the page is destroyed
        controller.destroy();
    }

    /**
     * The course entry with the page's data missing: a toast instead of a new screen, on a 360 by
     * 640 dp xxhdpi screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCourseTileWithoutTheMainPageTellsThereIsNoCourse() throws Exception {
        // no network: the main page's request fails, and the page has no data
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network info the page sees no connection, so its request for the main
        // data fails.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        ActivityController<GiftPacksMainActivity> controller = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(controller.get(), "课程推荐", R.id.rl_learningcourse));
        // The toast text is the whole check; no started intent is looked at.
        assertEquals("暂无课程推荐", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    /** The entry's screen, opened by a tap on it, laid out. */
    private static Activity enter(String word, int entry) throws Exception {
        // A user and level 01 are set before the page is built, so the page and the screen it
        // opens see them from the start.
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1001\"}", User.class), RuntimeEnvironment.getApplication());
        AppHolder.getInstance().setLevelType("01");
        ActivityController<GiftPacksMainActivity> page = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        ProgramStart.layOut(page.get().getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(page.get(), word, entry));
        // The gift pack page is destroyed before the next screen opens, which stops its banner
        // timer from posting while that screen is checked.
        page.destroy();
        // The intent comes from the started queue, so the tap must have started exactly the screen
        // this caller expects.
        Activity screen = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Runs after every test, including the ones that set no user themselves.
     */
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theStudyPlanShowsItsCommentAndContent() throws Exception {
        // The study plan's comment, its plan text and a course title must all be among the visible
        // texts.
        Activity plan = enter("学习方案", R.id.rl_studyplan);
        assertTrue(ProgramStart.visibleTexts(plan.getWindow().getDecorView()).containsAll(
                java.util.List.of("听力是你的短板，先补听力", "每天一套听力，隔天一篇阅读", "四级听力精讲")));
    }

    @Test
    public void theEvaluationsShowTheirPapersAndAReportOpens() throws Exception {
        // the report is the session's user's: signed in through the earlier login
        ProgramStart.signInEarlierLogin();
        // enter sets user u1001, overriding whatever the earlier login left, before the evaluation
        // list opens.
        Activity list = enter("能力测评", R.id.rl_evaluation);
        assertTrue(ProgramStart.visibleTexts(list.getWindow().getDecorView()).containsAll(
                java.util.List.of("上传四级真题（一）答案，获取学前测评报告", "上传四级真题（二）答案，获取学中测评报告")));
        // The report row is found by its 查看报告 text inside rl_report; its tap starts the report
        // screen.
        ProgramStart.tap(ProgramStart.rowOf(list, "查看报告", R.id.rl_report));
        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluationReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets its id through the reportId extra.
        assertEquals("er1", report.getStringExtra("reportId"));
        // phoneMobile.do's getEvaluationReportDetail: the parts' scores (listening 18 of 25 right of 248.5) and the total
        Activity shown = ProgramStart.open(report);
        ProgramStart.layOut(shown.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(shown.getWindow().getDecorView());
        // 178.9 matches 18 right of 25 times 248.5, which is 178.92, to one decimal.
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("502.9", "178.9", "174", "结构完整，结尾可再点题")));
    }

    /**
     * Opens the evaluation list directly, without the gift pack page, with a user set and no
     * network.
     */
    @Test
    public void theEvaluationsWithoutNetworkStopLoadingAndSaySo() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1001\"}", User.class), RuntimeEnvironment.getApplication());
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        // The list screen is opened straight from an explicit intent, so only its own load is
        // tested.
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity.class));
        // The loading bar ends hidden even though the load failed, and the failure is shown as a
        // toast.
        assertEquals(android.view.View.GONE, list.findViewById(R.id.pb_loading).getVisibility());
        assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
    }
}
