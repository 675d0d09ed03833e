package com.talviria.appxhshouye;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/**
 * The home feed of appxhshouye: its tab loads the grade's home page and shows the grade's module catalog; it opens
 * before any grade was chosen too.
 */
@RunWith(StubServerTestRunner.class)
public class HomeFeedTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theFeedTabShowsTheGradesHomePage() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "精选");

        assertTrue(ProgramStart.shows(main, GradeFragment6.class));
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("GET /home/homePageInfo?gradeKey=")));
        List<String> texts = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        // the top of the feed: the grade's module catalog of v1/homepage/pageLeftTop
        assertTrue(texts.toString(), texts.contains("英语四级备考") && texts.contains("词汇、听力、阅读、写作一站练"));
    }

    @Test
    public void theFeedTabShowsItsSpecialPracticeSection() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "精选");
        List<String> texts = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        // the section of study/getStudyTabs (G6ItemFragment1), the feed's second, above the papers' (G6ItemFragment21)
        assertTrue(texts.toString(), texts.contains("专项练习") && texts.indexOf("四级课程") < texts.indexOf("真题考试"));
    }

    @Test
    public void theFloatBallClaimsItsPublicCourseAndPlaysIt() throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean", new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3(
                "532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "精选");
        android.view.View ball = null;
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof GradeFragment6) {
                ball = tab.requireView().findViewById(britetec.com.xinghuo_daying2.R.id.drag_float);
            }
        }
        // on a busy machine the ball's info may be answered after the tab's settle: the ball shows once it is
        long until = System.currentTimeMillis() + 10_000;
        while (ball.getVisibility() != android.view.View.VISIBLE && System.currentTimeMillis() < until) {
            ProgramStart.settle();
        }
        int before = StubServer.shared().requests.size();

        // the grade's float ball (levitationBalls): its public course (getPublicCourse) not yet the user's is claimed,
        // then its video's replay is looked up
        ball.findViewById(britetec.com.xinghuo_daying2.R.id.rl).performClick();
        ProgramStart.settle();
        List<String> sent = StubServer.shared().requests.subList(before, StubServer.shared().requests.size());
        assertTrue(sent.toString(), sent.indexOf("GET /netcourse/freeBuyNetCourse?key=k6") >= 0
                && sent.indexOf("GET /netcourse/freeBuyNetCourse?key=k6") < sent.indexOf("GET /common/getMTCloudUrl?videoKey=k6v1"));
        // the claim is told (its toast is a plain TextView)
        assertTrue(org.robolectric.Shadows.shadowOf(main.getApplication()).getShownToasts().stream()
                .anyMatch(t -> "课程已领取".equals(String.valueOf(((android.widget.TextView) t.getView()).getText()))));
    }

    @Test
    public void theFeedTabOpensOnAFirstStartWithNoStageChosen() throws Exception {
        MmkvUtils.getInstance().set_common("选择学段bean", "");
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "精选");
        assertTrue(ProgramStart.shows(main, GradeFragment6.class));
        // a screen that covers the home (设置, the login) pauses it: the tab reports its time by the stage's name
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
    }

    @Test
    public void theRecommendTabOpensOnAFirstStartWithNoStageChosen() throws Exception {
        MmkvUtils.getInstance().set_common("选择学段bean", "");
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "推荐");
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.contains("app_mall_course")));
        assertTrue(ProgramStart.shows(main, GradeFragment71.class));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
    }

    @Test
    public void theRecommendTabsCommunityCardKeepsOneTabSpacingOverRepeatedLoads() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "推荐");
        com.talviria.appxhshouye.fg.shouye.kapian.G6ItemFragment4 card = null;
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof GradeFragment71) {
                card = (com.talviria.appxhshouye.fg.shouye.kapian.G6ItemFragment4) tab.getChildFragmentManager()
                        .findFragmentByTag(com.talviria.appxhshouye.fg.shouye.kapian.G6ItemFragment4.class.getName());
            }
        }
        // the card's advert, a type 1 community card, loaded again as a refresh does: its tabs keep one spacing
        com.example.libxhnet.oldapi.bean.Advert advert = new com.example.libxhnet.oldapi.bean.Advert();
        advert.setCommunityCardsType("1");
        advert.setGroupBenefit("立减50元,赠资料");
        card.initBannerView(advert);
        card.initBannerView(advert);
        org.junit.Assert.assertEquals(1, card.getRvb1().getItemDecorationCount());
    }

    @Test
    public void theRecommendTabOpenedOfflineLoadsOnceTheNetworkComesBack() throws Exception {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "推荐");
        assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("没有网络了,检查一下吧"));

        // the network comes back: the tab loads its page and the error view goes
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(online);
        int before = StubServer.shared().requests.size();
        for (android.net.ConnectivityManager.NetworkCallback callback
                : new java.util.ArrayList<>(org.robolectric.Shadows.shadowOf(manager).getNetworkCallbacks())) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        ProgramStart.settle();
        List<String> texts = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), !texts.contains("没有网络了,检查一下吧"));
        assertTrue(StubServer.shared().requests.subList(before, StubServer.shared().requests.size()).stream()
                .anyMatch(r -> r.contains("app_mall_course")));
    }
}
