/*
 * Tests PayOrderActivity, opened with the extras the order detail passes for an unpaid order. It
 * checks that the total, the consignee and the placeholder for a missing message are shown. It
 * then opens the pay menu and confirms twice: the first confirm, with no way to pay chosen, must
 * toast and leave the menu open. After tapping the WeChat row, the second confirm must close it.
 * The test stops there, before any payment starts.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowToast;

/** The earlier version's order payment: the order's total and address, and the pay menu that asks for a way to pay. */
@RunWith(StubServerTestRunner.class)
public class PayOrderTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void payingAsksForAWayToPayBeforeItStarts() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the order detail opens it for an order waiting for payment
        Activity pay = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("proTotalMoney", 59.0).putExtra("consignee", "张晓星").putExtra("telephone", "13800000000")
                .putExtra("districtCn", "北京市 海淀区").putExtra("address", "知春路1号")
                .putExtra("orderCode", "XH20261210002").putExtra("orderId", "o1002"));
        // The total is passed as a double, so 59.0 shows as "59.0" after the ¥ sign.
        assertEquals("¥59.0", text(pay, R.id.tvButton3));
        assertEquals("张晓星", text(pay, R.id.tvServiceName1));
        // No message extra is given, so the placeholder text shows.
        assertEquals("暂无留言", text(pay, R.id.tvMessage));

        // tvButton4 is the control that opens the pay menu.
        pay.findViewById(R.id.tvButton4).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payMenu).getVisibility());
        pay.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The menu stays open after the refused confirm, so the user can still choose.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payMenu).getVisibility());

        pay.findViewById(R.id.rlWeixin).performClick();
        // Tapping the WeChat row checks its box and leaves the Alipay box unchecked; only one way
        // to pay is checked at a time.
        assertTrue(((CheckBox) pay.findViewById(R.id.cbWeixin)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.cbAli)).isChecked());
        pay.findViewById(R.id.tvConfirm).performClick();
        // With a way chosen, confirm hides the menu.
        assertEquals(View.GONE, pay.findViewById(R.id.payMenu).getVisibility());
    }

    /**
     * Reads the text of the TextView with the given id; it assumes the view exists and is a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
