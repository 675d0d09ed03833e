/*
 * Checks that the cart's 结算 button sends POST /orders/confirm only after a product is ticked. The
 * test signs in with logInEarlier, and signedOutEarlier runs before and after it. The same stub
 * server request list is read after the unticked click and again after the ticked one.
 */
package britetec.com.xinghuo_daying.ui.mine.cart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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

/** The earlier version's cart: its "结算" button (tv_buy, android:onClick="buy") sends the ticked products as an order. */
@RunWith(StubServerTestRunner.class)
public class CartBuyTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void buyingSendsTheTickedProductsForConfirmation() throws Exception {
        ProgramStart.logInEarlier();
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        List<String> sent = StubServer.shared().requests;
        ProgramStart.layOut(screen.findViewById(R.id.rv_car));

        // nothing ticked: the button does nothing
        screen.findViewById(R.id.tv_buy).performClick();
        ProgramStart.settle();
        // Checked straight after the click with nothing ticked, so the later assertion shows the
        // confirm came from the ticked click.
        assertFalse(sent.toString(), sent.contains("POST /orders/confirm"));

        // The checkbox found is the first cb_car in the screen, which exists only because the list
        // was laid out above.
        screen.findViewById(R.id.cb_car).performClick();
        screen.findViewById(R.id.tv_buy).performClick();
        ProgramStart.settle();
        assertTrue(sent.toString(), sent.contains("POST /orders/confirm"));
    }
}
