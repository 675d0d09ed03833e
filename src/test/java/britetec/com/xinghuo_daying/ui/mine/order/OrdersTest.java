package britetec.com.xinghuo_daying.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.ui.mine.cart.CartActivity;
import britetec.com.xinghuo_daying.ui.mine.order.detail.OrderDetailActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The earlier version's "my orders": OrderActivity lists the user's orders (one placed through the cart too), an unpaid
 * one can be cancelled, and a listed one opens its detail.
 */
@RunWith(StubServerTestRunner.class)
public class OrdersTest {

    @Test
    public void theUsersOrdersAreListedAndAnUnpaidOneIsCancelled() throws Exception {
        // as the mine page opens it (TRouter, no extras): the first tab, the net-class orders
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /users/center/orders/1?start=0"));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("待支付"));
        assertTrue(texts.toString(), texts.contains("四级词汇闪过"));

        screen.findViewById(R.id.tv_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ProgramStart.settle();
        assertTrue(sent.toString(), sent.contains("PUT /orders/o1/cancel"));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("已取消"));
    }

    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
        // the cart's own test looks for the first confirmation it sends
        StubServer.shared().requests.clear();
    }

    @Test
    public void anOrderPlacedThroughTheCartIsListedUnpaid() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        // the cart's product ticked and bought, its confirm page's 提交订单 places it (two books at 29.90)
        Activity cart = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        ProgramStart.layOut(cart.findViewById(R.id.rv_car));
        cart.findViewById(R.id.cb_car).performClick();
        cart.findViewById(R.id.tv_buy).performClick();
        ProgramStart.settle();
        ProgramStart.clickText(ProgramStart.open(Shadows.shadowOf(cart).getNextStartedActivity()), "提交订单");

        // 我的订单, its 图书订单 tab (the cart's orders are of type 2)
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ((TabLayout) screen.findViewById(R.id.tl_order_option)).getTabAt(1).select();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.contains("GET /users/center/orders/2?start=0"));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("59.80"));
        assertTrue(texts.toString(), texts.contains("待支付"));
    }

    @Test
    public void aListedOrderOpensItsDetailWithItsGoodsAndPrice() throws Exception {
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        screen.findViewById(R.id.ll_product).performClick();

        Activity detail = ProgramStart.open(Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponentName().getClassName());
        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /orders/o1"));
        ProgramStart.layOut(detail.findViewById(R.id.rv_order_detail));
        // the rows' bindings run on the next frame
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级词汇闪过"));
        assertTrue(texts.toString(), texts.contains("￥39.80"));
        assertTrue(texts.toString(), texts.contains("待支付"));
    }
}
