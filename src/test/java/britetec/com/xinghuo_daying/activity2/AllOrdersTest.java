package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The earlier version's net-class orders: the 待付款 tab with the unpaid orders only, and "全部订单" with all of them. */
@RunWith(StubServerTestRunner.class)
public class AllOrdersTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theUnpaidTabShowsItsOrdersAndAllOrdersListsEveryOne() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the earlier mine tab opens it
        Activity orders = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity2.class));
        ProgramStart.layOut(orders.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(orders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("退款/售后"));
        // the first tab asked for state not_paid: the user's one unpaid order, no other
        assertTrue(texts.toString(), texts.contains("订单单号: XH20261215001"));
        assertFalse(texts.toString(), texts.contains("订单单号: XH20261210002"));

        ProgramStart.tap(orders.findViewById(R.id.rlAllOrder));
        Intent all = shadowOf(orders).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), all.getComponent().getClassName());

        Activity list = ProgramStart.open(all);
        assertEquals(View.GONE, list.findViewById(R.id.no_orders).getVisibility());
        ProgramStart.layOut(list.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        // the user's four orders, each with its state
        for (String code : new String[] {"XH20261215001", "XH20261210002", "XH20261101003", "XH20261020004"}) {
            assertTrue(texts.toString(), texts.contains("订单单号: " + code));
        }
        assertTrue(texts.toString(), texts.contains("待付款") && texts.contains("待发货") && texts.contains("已完成"));
        // each row shows the buttons its state allows: pay for the unpaid one, delete for the finished and cancelled ones
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "立即付款"));
        assertEquals(texts.toString(), 2, Collections.frequency(texts, "删除订单"));
        assertFalse(texts.toString(), texts.contains("确认收货"));

        // a paid order opens its detail
        rowOf(list, "订单单号: XH20261210002").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("XH20261210002", detail.getStringExtra("orderCode"));
    }

    /** The list row that holds the text. */
    private static View rowOf(Activity activity, String text) {
        View view = ProgramStart.rowOf(activity, text, R.id.tvOrderNumber);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
