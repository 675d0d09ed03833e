package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;
import org.junit.runner.RunWith;

/**
 * The native lesson detail (LessonDetailActivity1, registered by class, opened with the lesson key): it shows the lesson the server describes; its buy button claims only a free
 * lesson, so an unpaid one is not owned before it is paid.
 */
@RunWith(StubServerTestRunner.class)
public class LessonDetail1Test {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void showsTheLessonAndClaimsNoPaidOne() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = ProgramStart.open(new Intent().setClassName(main,
                "britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity1").putExtra("key", "k2"));

        assertEquals("四级听力突破", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals("¥49", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        // the course's purchase notices roll in (v1/netcourse/virtualPurchase), its first buyer first
        TextView buyer = detail.findViewById(R.id.notification_container).findViewById(R.id.tv_name);
        assertEquals("林同学", buyer.getText().toString());

        // the server answers: not owned, not free; its 立即购买 claims nothing
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.btn_buy)).getText().toString());
        int before = StubServer.shared().requests.size();
        detail.findViewById(R.id.btn_buy).performClick();
        ProgramStart.settle();
        List<String> sent = StubServer.shared().requests.subList(before, StubServer.shared().requests.size());
        assertTrue(sent.toString(), sent.stream().noneMatch(r -> r.contains("freeBuyNetCourse")));
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.btn_buy)).getText().toString());
    }

    @Test
    public void theCatalogueTabShowsTheChaptersTheServerGives() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = ProgramStart.open(new Intent().setClassName(main,
                "britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity1").putExtra("key", "k2"));

        ProgramStart.clickText(detail, "课程目录");
        ProgramStart.layOut(detail.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一章 短对话") && texts.contains("第二章 长对话"));
    }

    @Test
    public void aCourseWithATrialLessonPlaysItsVideo() throws Exception {
        Activity main = ProgramStart.launch();
        Activity detail = ProgramStart.open(new Intent().setClassName(main,
                "britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity1").putExtra("key", "k2"));

        // k2's audition lesson r21 is a resource: its address (common/getResourceInfo) goes to the player, not the cover
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /common/getResourceInfo?key=r21&source=1.1"));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.player_container1).getVisibility());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.iv_cover).getVisibility());
    }

    @Test
    public void aCouponOfTheCourseIsClaimedFromItsRow() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = ProgramStart.open(new Intent().setClassName(main,
                "britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.LessonDetailActivity1").putExtra("key", "k2"));
        ProgramStart.layOut(detail.getWindow().getDecorView());

        // the course's coupon row opens the coupon dialog (coupon/getNetPromotional); its row claims the coupon
        ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.rv_quan)).getChildAt(0).performClick();
        ProgramStart.settle();
        android.app.Dialog coupons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ProgramStart.layOut(coupons.getWindow().getDecorView());
        ((androidx.recyclerview.widget.RecyclerView) coupons.findViewById(R.id.rlv_coupon)).getChildAt(0).performClick();
        // the claim's answer comes on an io thread: wait for its toast
        for (int i = 0; i < 10 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            ProgramStart.settle();
        }
        assertEquals("优惠券领取成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
