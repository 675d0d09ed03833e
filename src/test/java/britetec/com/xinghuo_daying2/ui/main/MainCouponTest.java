package britetec.com.xinghuo_daying2.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import java.util.List;

/**
 * The home's 福利优惠券 opens its coupon page: the coupons of the menu's key, one claimed with a tap; 我的 -> 优惠券 redeems
 * an exchange code.
 */
@RunWith(StubServerTestRunner.class)
public class MainCouponTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theCouponMenuShowsItsCouponsAndClaimsOne() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // as the home's 优惠券 entry (menu type 10016003909571888006, Grade1Fragment1/GradeFragment4) opens it
        Activity coupons = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.MainCouponActivity")
                .putExtra("key", "ga8"));
        List<String> texts = ProgramStart.visibleTexts(coupons.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("福利优惠券") && texts.contains("图书满60减10  ¥10  领取"));
        java.util.ArrayList<android.view.View> row = new java.util.ArrayList<>();
        coupons.getWindow().getDecorView().findViewsWithText(row, "新人福利满200减40  ¥40  领取", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) row.get(0).getParent()).performClick();
        ProgramStart.settle();
        assertTrue(ProgramStart.visibleTexts(coupons.getWindow().getDecorView()).contains("新人福利满200减40  ¥40  已领取"));
        // 我的 -> 优惠券 (the intent MineFragment2HandleEvent24 starts) holds it since
        Activity mine = ProgramStart.open(new Intent(coupons.getPackageName() + ".hs.act.CouponsActivity"));
        ProgramStart.layOut(mine.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(mine.getWindow().getDecorView()).contains("新人福利满200减40"));
    }

    @Test
    public void anExchangeCodeOnMyCouponsRedeemsItsCoupon() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // 我的 -> 优惠券: the code typed (data.json's couponCodes) and 兑换
        Activity mine = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.CouponsActivity"));
        ((android.widget.EditText) mine.findViewById(com.example.appxhmy.R.id.et_code)).setText("XHQ2027");
        ProgramStart.clickText(mine, "兑换");
        ProgramStart.layOut(mine.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(mine.getWindow().getDecorView()).contains("兑换券满99减10"));
    }
}
