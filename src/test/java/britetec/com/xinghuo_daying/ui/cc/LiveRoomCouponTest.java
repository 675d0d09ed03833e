/*
 * Drives the CC live room through a pushed coupon from the push to the claim. It logs in, opens
 * the room by its intent action and feeds a custom message straight into the DWLive listener by
 * reflection. It then checks, in order, the coupon request sent to the stub server, the dialog's
 * rows, the batch claim request, the toast and the rows' new state. Each check reads state the
 * step before it left, so the order is fixed. The stub server's log is a list of "METHOD
 * path?query" strings and is matched exactly.
 */
package britetec.com.xinghuo_daying.ui.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.example.libxhnet.oldapi.bean.NetLesson;
import com.example.libxhnet.oldapi.bean.SensorsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

/** The CC live room: coupons the teacher pushes pop up in the coupon dialog, and "一键领取" claims them at the server. */
@RunWith(StubServerTestRunner.class)
public class LiveRoomCouponTest {
    /**
     * The same reset runs before and after, so login and first-start state from this test never
     * reaches the next one.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void pushedCouponsPopUpAndAreClaimed() throws Exception {
        // The login happens before the room opens, so the claim later runs as a signed-in user.
        ProgramStart.logIn(ProgramStart.launch());
        NetLesson lesson = new NetLesson();
        lesson.setName("四级听力直播");
        Activity room = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.LiveCCActivity")
                .putExtra("title", lesson.getName())
                .putExtra("lesson", lesson)
                .putExtra("SensorsData", new SensorsData()));

        // the CC SDK hands the teacher's push to the room's listener
        Field listener = DWLive.class.getDeclaredField("liveListener");
        // The listener field is read by reflection, so it is made accessible first. It holds what
        // the room registered while opening, so this must follow open. The key before the bar,
        // pop7 in "pop7|promotional", is what the getLivePop request carries.
        listener.setAccessible(true);
        ((DWLiveListener) listener.get(DWLive.getInstance())).onCustomMessage("pop7|promotional");
        // Settling lets the pop-up request and its answer finish before the log and the dialog are
        // read.
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getLivePop?key=pop7"));

        // The latest dialog is taken to be the one the push's answer opened.
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(coupons.isShowing());
        // The coupon list needs a layout before its rows' texts can be read.
        ProgramStart.layOut(coupons.findViewById(R.id.rlv_coupon));
        List<String> texts = ProgramStart.visibleTexts(coupons.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("直播专享满99减30") && texts.contains("未领取"));

        // One tap claims the listed coupons in a single batch request.
        coupons.findViewById(R.id.tv_coupon_exchange).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("POST /coupon/batchExchangeCoupon"));
        assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());
        // The list is laid out again so the rebound rows show 已领取 after the claim.
        ProgramStart.layOut(coupons.findViewById(R.id.rlv_coupon));
        assertTrue(ProgramStart.visibleTexts(coupons.getWindow().getDecorView()).contains("已领取"));
    }
}
