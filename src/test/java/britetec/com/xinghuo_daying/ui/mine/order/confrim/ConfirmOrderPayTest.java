package britetec.com.xinghuo_daying.ui.mine.order.confrim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.ui.mine.cart.CartActivity;
import britetec.com.xinghuo_daying.ui.mine.order.OrderActivity;
import britetec.com.xinghuo_daying.ui.mine.pay.PayActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * The earlier version's order chain: the cart's products confirmed with the user's coupon that fits, the order placed
 * at that price, and its pay page showing it unpaid.
 */
@RunWith(StubServerTestRunner.class)
public class ConfirmOrderPayTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
        // the cart's own test looks for the first confirmation it sends
        StubServer.shared().requests.clear();
    }

    @Test
    public void theConfirmedOrderIsPlacedAndShownUnpaid() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        // a course's coupon claimed as its page claims it (user/exchangeCoupon: k3's 写译课满50减15), which no book order takes
        boolean[] claimed = {false};
        new com.pelvivel.appcommon.jiekou.LessonsPresenter((com.example.libxhbase.OnProgress) main).exchangeCoupon(
                new java.util.HashMap<>(java.util.Map.of("pKey", "cp41")), coupon -> {
                    claimed[0] = true;
                    return kotlin.Unit.INSTANCE;
                });
        for (int i = 0; i < 100 && !claimed[0]; i++) {
            ProgramStart.settle();
        }
        assertTrue("user/exchangeCoupon cp41 not claimed", claimed[0]);

        Activity cart = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        ProgramStart.layOut(cart.findViewById(R.id.rv_car));
        cart.findViewById(R.id.cb_car).performClick();
        String total = ((android.widget.TextView) cart.findViewById(R.id.tv_price)).getText().toString();
        cart.findViewById(R.id.tv_buy).performClick();
        ProgramStart.settle();

        // the cart's books (two at 29.90 in the data file, and what other tests put in the user's cart), to the user's
        // default address, less the user's coupon that the total reaches (图书满50减8, or from 99 on the 兑换券满99减10 that
        // another test may have redeemed), which the page takes
        assertTrue(total, new java.math.BigDecimal(total).compareTo(new java.math.BigDecimal("59.80")) >= 0);
        Activity confirm = ProgramStart.open(Shadows.shadowOf(cart).getNextStartedActivity());
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponentName().getClassName());
        ProgramStart.layOut(confirm.findViewById(R.id.rv_confirm));
        List<String> texts = ProgramStart.visibleTexts(confirm.getWindow().getDecorView());
        boolean redeemed = new java.math.BigDecimal(total).compareTo(new java.math.BigDecimal("99")) >= 0 && texts.contains("兑换券满99减10");
        String price = new java.math.BigDecimal(total).subtract(new java.math.BigDecimal(redeemed ? "10" : "8")).toPlainString();
        assertTrue(texts.toString(), texts.contains(redeemed ? "兑换券满99减10" : "图书满50减8") && texts.contains(price));
        ProgramStart.clickText(confirm, "提交订单");
        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("POST /orders"));

        Activity pay = ProgramStart.open(Shadows.shadowOf(confirm).getNextStartedActivity());
        assertEquals(PayActivity.class.getName(), pay.getComponentName().getClassName());
        texts = ProgramStart.visibleTexts(pay.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("￥" + price));
        // the stand-in takes no payment: WeChat is not installed, and the order stays unpaid
        ProgramStart.clickText(pay, "立即支付");
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("GET /orders/pay/")));
        assertEquals("微信客户端未安装，请选择其它支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // the order placed is listed among the user's book orders (users/center/orders/2), unpaid
        Activity orders = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ((android.support.design.widget.TabLayout) orders.findViewById(R.id.tl_order_option)).getTabAt(1).select();
        ProgramStart.settle();
        assertTrue(sent.toString(), sent.contains("GET /users/center/orders/2?start=0"));
        ProgramStart.layOut(orders.findViewById(R.id.recycler_view));
        texts = ProgramStart.visibleTexts(orders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级词汇闪过") && texts.contains("待支付"));
        // placed just now: its date is today's
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains(java.time.LocalDate.now().toString())));
    }
}
