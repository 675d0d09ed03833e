package britetec.com.xinghuo_daying2.ui.study2.shouye2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** The home feed's banner: the first tab's advert space (v1_2.1, type 3) shows its banner, which the user can close. */
@RunWith(StubServerTestRunner.class)
public class HomeBannerTest {
    @Test
    public void theHomeTabsBannerShowsTheAdvertOfItsSpaceAndCloses() throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("GET /v1/advertisement/list?") && r.contains("position=v1_2.1") && r.contains("type=3")));
        View banner = main.findViewById(R.id.bottomBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        main.findViewById(R.id.ivdb2).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theHomesPopupAdvertOpensItsCourseWithNoStageChosen() throws Exception {
        // a user who agreed earlier and chose no stage; no popup shown today yet
        MmkvUtils.getInstance().set_common("选择学段bean", "");
        com.example.libxhnet.SpUtil.INSTANCE.setShowAdKey("");
        com.example.libxhnet.SpUtil.INSTANCE.setAgreement(true);
        com.example.libxhnet.SpUtil.INSTANCE.setAgreement2(false);
        try {
            ProgramStart.launch();
            // the home's popup advert (v1_2.1, type 4) comes up after 1.2 s; its button opens the advert's course
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1300, java.util.concurrent.TimeUnit.MILLISECONDS);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv13).performClick();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("britetec.com.xinghuo_daying.hs.act.LessonDetailActivity", next.getAction());
            assertEquals("k3", next.getStringExtra("key"));
        } finally {
            ProgramStart.firstStartState();
        }
    }

    @Test
    public void theHomesPopupAdvertShowsAfterAnAdvertWhoseKeyHoldsItsKeyWasShownToday() throws Exception {
        // advert "ad51" popped up earlier today; the home's popup advert is "ad5" (v1_2.1, type 4)
        MmkvUtils.getInstance().set_common("选择学段bean", "");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        com.example.libxhnet.SpUtil.INSTANCE.setShowAdKey("{\"time\":\"" + today + "\",\"keys\":\"ad51\"}");
        com.example.libxhnet.SpUtil.INSTANCE.setAgreement(true);
        com.example.libxhnet.SpUtil.INSTANCE.setAgreement2(false);
        try {
            ProgramStart.launch();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1300, java.util.concurrent.TimeUnit.MILLISECONDS);
            android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue("the popup advert comes up", popup != null && popup.isShowing() && popup.findViewById(R.id.iv13) != null);
        } finally {
            ProgramStart.firstStartState();
        }
    }

    @Test
    public void leavingTheHomeBeforeItsPopupAdvertComesUpDoesNotCrash() throws Exception {
        // a user who agreed earlier; no popup shown today yet
        com.example.libxhnet.SpUtil.INSTANCE.setShowAdKey("");
        com.example.libxhnet.SpUtil.INSTANCE.setAgreement(true);
        try {
            org.robolectric.android.controller.ActivityController<britetec.com.xinghuo_daying2.ui.MainActivity> controller =
                    org.robolectric.Robolectric.buildActivity(britetec.com.xinghuo_daying2.ui.MainActivity.class).setup();
            ProgramStart.settle();
            // the popup advert (v1_2.1, type 4) has come and waits its 1.2 s; the user leaves the home first
            controller.pause().stop().destroy();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1300, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue(StubServer.shared().requests.stream()
                    .anyMatch(r -> r.startsWith("GET /v1/advertisement/list?") && r.contains("position=v1_2.1") && r.contains("type=4")));
        } finally {
            ProgramStart.firstStartState();
        }
    }
}
