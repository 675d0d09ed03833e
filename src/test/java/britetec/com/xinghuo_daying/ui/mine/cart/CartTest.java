package britetec.com.xinghuo_daying.ui.mine.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** The earlier version's shopping cart: CartActivity lists the cart, totals what is ticked, and sends count changes. */
@RunWith(StubServerTestRunner.class)
public class CartTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theTickedProductsAreTotalledAndACountChangeIsSent() throws Exception {
        ProgramStart.logInEarlier();
        // as the book pages open it (TRouter, no extras)
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /goods/shopping_carts?start=0"));
        ProgramStart.layOut(screen.findViewById(R.id.rv_car));

        // the book at 29.90, as many as the user's cart holds (2 in the data file, more once the shop added one), ticked
        screen.findViewById(R.id.cb_car).performClick();
        int n = Integer.parseInt(((TextView) screen.findViewById(R.id.tv_buy)).getText().toString().replaceAll("\\D", ""));
        assertTrue(n >= 2);
        assertEquals(String.format("%.2f", n * 29.9), ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());

        screen.findViewById(R.id.tv_add).performClick();
        ProgramStart.settle();
        assertTrue(sent.toString(), sent.contains("PUT /goods/shopping_carts"));
        assertEquals(String.format("%.2f", (n + 1) * 29.9), ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("结算(" + (n + 1) + ")", ((TextView) screen.findViewById(R.id.tv_buy)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCountGoesNoLowerThanOne() throws Exception {
        ProgramStart.logInEarlier();
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        ProgramStart.layOut(screen.findViewById(R.id.rv_car));
        screen.findViewById(R.id.cb_car).performClick();
        TextView buy = screen.findViewById(R.id.tv_buy);
        int n = Integer.parseInt(buy.getText().toString().replaceAll("\\D", ""));
        assertTrue(n >= 2);

        // "-" tapped once more than the count: the last tap leaves one book, which the shop sells as the least
        for (int i = 0; i < n; i++) {
            screen.findViewById(R.id.tv_sub).performClick();
            ProgramStart.settle();
        }
        assertEquals("结算(1)", buy.getText().toString());
        assertEquals(String.format("%.2f", 29.9), ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());

        // the user's count back, for the tests that read it
        for (int i = 1; i < n; i++) {
            screen.findViewById(R.id.tv_add).performClick();
            ProgramStart.settle();
        }
        assertEquals("结算(" + n + ")", buy.getText().toString());
    }
}
