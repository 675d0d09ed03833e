package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

import java.util.List;

import stubserver.StubServer;

/** The earlier version's net-class orders: the order tabs, and "全部订单" with the user's orders from the server. */
@RunWith(StubServerTestRunner.class)
public class AllOrdersTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theOrderTabsOpenTheAllOrdersListWhichAsksTheServer() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the earlier mine tab opens it
        Activity orders = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity2.class));
        List<String> texts = ProgramStart.visibleTexts(orders.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("待付款"));
        assertTrue(texts.toString(), texts.contains("退款/售后"));

        ProgramStart.tap(orders.findViewById(R.id.rlAllOrder));
        Intent all = shadowOf(orders).getNextStartedActivity();
        assertEquals(AllOrderActivity.class.getName(), all.getComponent().getClassName());

        int before = StubServer.shared().requests.size();
        Activity list = ProgramStart.open(all);
        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.subList(before, sent.size()).contains("POST /phoneMobile.do"));
        // the stand-in server has no orders for the user: the list gives way to the empty view
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_orders).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.listview).getVisibility());
    }
}
