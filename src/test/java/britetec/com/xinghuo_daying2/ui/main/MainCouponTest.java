package britetec.com.xinghuo_daying2.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The home's 福利优惠券 opens its coupon page, asking for the coupons of the menu's key. */
@RunWith(StubServerTestRunner.class)
public class MainCouponTest {
    @Test
    public void theCouponMenuAsksForItsCoupons() throws Exception {
        // as the home's menu of type 10016003909571888006 (GradeFragment4/5, Banner2Detail) opens it
        Activity coupons = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.MainCouponActivity")
                .putExtra("key", "mn6"));
        assertTrue(ProgramStart.visibleTexts(coupons.getWindow().getDecorView()).contains("福利优惠券"));
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /promotional/getHomePromotionals?key=mn6"));
    }
}
