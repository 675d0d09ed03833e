/*
 * Tests PayResultActivity, opened with an order's code and id. The header must show the code.
 * tvConfirm must start MyOrderDetailActivity2 with the same orderId and finish the result screen.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.activity2.MyOrderDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The earlier version's pay result: it names the paid order, and "查看订单" opens that order's detail. */
@RunWith(StubServerTestRunner.class)
public class PayResultTest {
    @Test
    public void viewingTheOrderOpensTheDetailOfThePaidOrder() throws Exception {
        // as PayOrderActivity opens it once Alipay reports the order paid
        Activity result = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class)
                .putExtra("orderCode", "XH20261210002").putExtra("orderId", "o1002"));
        // Only the code is displayed; the id is used just to open the next screen.
        assertEquals("订单号: XH20261210002", ((TextView) result.findViewById(R.id.tvOrderCode)).getText().toString());

        result.findViewById(R.id.tvConfirm).performClick();
        Intent next = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("o1002", next.getStringExtra("orderId"));
        // The result screen finishes itself, so going back from the order detail does not return
        // to it.
        assertTrue(result.isFinishing());
    }
}
