/*
 * Drives the coupon screen against the test server. After signing in, it opens the coupon list by
 * its intent action and checks that the request for the coupon list with status 0 reached the
 * server. It then checks that the laid-out rows show a coupon's name and its threshold. Last, it
 * follows the first 去使用 to the coupon's goods screen, which must show that coupon together with a
 * course.
 */
package com.example.appxhmy.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** 我的优惠券: the user's coupons as the server gives them; a coupon's "去使用" opens the goods it can be used for. */
@RunWith(StubServerTestRunner.class)
public class CouponsTest {
    /**
     * Runs both before and after each test, so a login made here does not carry into the next test
     * class.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void myCouponsShowTheServersCouponsAndUseOpensTheirGoods() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the mine tab's coupon entry (MineFragment2HandleEvent24) starts
        Activity coupons = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.CouponsActivity"));
        assertEquals(CouponsActivity.class, coupons.getClass());
        // The failure message is the whole request list, so a missing call shows what was asked
        // for instead.
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /coupon/getCouponList?status=0"));

        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // The list is laid out before its texts are read, because a RecyclerView creates and binds
        // its rows only during layout.
        ProgramStart.layOut(list);
        List<String> texts = ProgramStart.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("网课满100减20") && texts.contains("满100可用"));

        ProgramStart.clickText(coupons, "去使用");
        Intent goods = null;
        // Drains the application-wide queue of started activities and keeps the last one, so goods
        // is the latest screen the click started; if nothing started, goods stays null.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            goods = next;
        }
        assertEquals(main.getPackageName() + ".hs.act.CouponUseGoodsActivity", goods.getAction());
        // The coupon's key, cp9, travels as the "key" extra to the goods screen.
        assertEquals("cp9", goods.getStringExtra("key"));
        // the coupon's goods (coupon/promotionalGoodPage): the coupon over its first course
        Activity use = ProgramStart.open(goods);
        // The new screen is laid out before its texts are read, so its rows exist.
        ProgramStart.layOut(use.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(use.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("网课满100减20") && texts.contains("六级写作与翻译"));
    }
}
