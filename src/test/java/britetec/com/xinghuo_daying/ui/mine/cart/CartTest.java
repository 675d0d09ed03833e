package britetec.com.xinghuo_daying.ui.mine.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The earlier version's shopping cart: CartActivity lists the cart, totals what is ticked, and sends count changes. */
@RunWith(StubServerTestRunner.class)
public class CartTest {

    @Test
    public void theTickedProductsAreTotalledAndACountChangeIsSent() throws Exception {
        // as the book pages open it (TRouter, no extras)
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /goods/shopping_carts?start=0"));
        ProgramStart.layOut(screen.findViewById(R.id.rv_car));

        // 2 x 29.9, once ticked
        screen.findViewById(R.id.cb_car).performClick();
        assertEquals("59.80", ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("结算(2)", ((TextView) screen.findViewById(R.id.tv_buy)).getText().toString());

        screen.findViewById(R.id.tv_add).performClick();
        ProgramStart.settle();
        assertTrue(sent.toString(), sent.contains("PUT /goods/shopping_carts"));
        assertEquals("89.70", ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("结算(3)", ((TextView) screen.findViewById(R.id.tv_buy)).getText().toString());
    }
}
