package britetec.com.xinghuo_daying.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.mine.order.detail.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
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
 * The earlier version's "my orders": OrderActivity lists the user's orders, each row with the buttons its state allows, an
 * unpaid one can be cancelled, and a listed one opens its detail.
 */
@RunWith(StubServerTestRunner.class)
public class OrdersTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theUsersOrdersAreListedAndAnUnpaidOneIsCancelled() throws Exception {
        ProgramStart.logInEarlier();
        // as the mine page opens it (TRouter, no extras): the first tab, the net-class orders
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /users/center/orders/1?start=0"));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("待支付"));
        assertTrue(texts.toString(), texts.contains("四级词汇闪过"));
        // an unpaid row's buttons: pay and cancel, no delete
        assertTrue(texts.toString(), texts.contains("立即付款") && !texts.contains("删除订单"));

        ProgramStart.clickText(screen, "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ProgramStart.settle();
        assertTrue(sent.toString(), sent.contains("PUT /orders/o1/cancel"));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("已取消"));
        // a cancelled row's button: delete only
        assertTrue(texts.toString(), texts.contains("删除订单") && !texts.contains("立即付款") && !texts.contains("取消订单"));
    }

    @Test
    public void aListedOrderOpensItsDetailWithItsGoodsAndPrice() throws Exception {
        ProgramStart.logInEarlier();
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        // unpaid, or cancelled by the other test of this class: the detail shows it as the list does
        String state = ProgramStart.visibleTexts(screen.getWindow().getDecorView()).contains("已取消") ? "已取消" : "待支付";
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
        assertTrue(texts.toString(), texts.contains(state));
        // a product's refund only where the order allows it
        assertFalse(texts.toString(), texts.contains("退款"));
    }

    @Test
    public void aPaidBookOrderOffersItsProductsRefund() throws Exception {
        ProgramStart.logInEarlier();
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ((android.support.design.widget.TabLayout) screen.findViewById(R.id.tl_order_option)).getTabAt(1).select();
        ProgramStart.settle();
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        // the rows' bindings run on the next frame
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        android.view.ViewGroup list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(list.getChildAt(i)).contains("六级听力训练")) {
                list.getChildAt(i).findViewById(R.id.ll_product).performClick();
            }
        }

        Activity detail = ProgramStart.open(Shadows.shadowOf(screen).getNextStartedActivity());
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /orders/o3"));
        ProgramStart.layOut(detail.findViewById(R.id.rv_order_detail));
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        // awaiting delivery: the product's refund is offered
        assertTrue(texts.toString(), texts.contains("待发货"));
        assertTrue(texts.toString(), texts.contains("退款"));
    }
}
