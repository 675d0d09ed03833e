/*
 * Signs a user in, opens the order detail screen with the extras the all-orders list passes, and
 * checks two things. The screen must have posted for the order's detail. It must also show the
 * order number, the two prices, the saving and the consignee. The After hook signs the user out
 * again, so the user held by the AppHolder singleton does not carry over into later tests.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

import stubserver.StubServer;

/** The earlier version's order detail: the order the list names, with its prices, the saving and the delivery. */
@RunWith(StubServerTestRunner.class)
public class OrderDetailTest {
    @After
    public void signOut() {
        // Passing null as the user clears the one held by AppHolder, undoing the sign-in the test
        // does first.
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPaidOrderShowsItsPricesAndDelivery() throws Exception {
        // Gson fills only the id here, and leaves the other User fields at their defaults.
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the all-orders list opens it for an order waiting for delivery
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity2.class)
                .putExtra("orderCode", "XH20261210002").putExtra("courseId", "k3").putExtra("orderId", "o1002"));
        // The detail request must already be recorded by the time open returns, matched as method
        // plus path.
        assertTrue(StubServer.shared().requests.contains("POST /phoneMobile.do?act=orderDetail"));

        assertEquals("订单号：XH20261210002", text(detail, R.id.tvOrderNum));
        assertEquals("¥199", text(detail, R.id.tvOrderPriceNum));
        assertEquals("¥59", text(detail, R.id.tvRealPriceNum));
        // The saving is the order price less the real price: 199 - 59 = 140.
        assertEquals("¥140", text(detail, R.id.tvFavorablepriceNum));
        assertEquals("收货人：张晓星", text(detail, R.id.tv_consignee));
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name a text view on the screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
