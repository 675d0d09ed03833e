/*
 * Signs in the earlier way and opens the orders list as the mine page does. Once the list is laid
 * out, it taps the first comment button and checks that the started intent names
 * OrderCommentActivity. Opening that intent and laying out its list must give exactly one form,
 * whose adapter data names the order's product.
 */
package britetec.com.xinghuo_daying.ui.mine.order.comment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.mine.order.OrderActivity;
import britetec.com.xinghuo_daying.ui.mine.order.comment.adapter.OrderCommentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


/** The earlier version's "my orders": an order's comment button opens the comment page for its product. */
@RunWith(StubServerTestRunner.class)
public class OrderCommentTest {
    @Before
    @After
    public void signedOut() {
        // Runs before and after, so each run starts and ends signed out.
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theCommentButtonOfAnOrderOpensItsProductsComment() throws Exception {
        ProgramStart.logInEarlier();
        // as the mine page opens the orders (TRouter, no extras)
        Activity orders = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        // Rows, and with them tv_comment, exist only after this layout.
        ProgramStart.layOut(orders.findViewById(R.id.recycler_view));
        orders.findViewById(R.id.tv_comment).performClick();

        // Robolectric hands back the intent the tap started without launching it, so the test can
        // check its target before opening it.
        Intent started = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderCommentActivity.class.getName(), started.getComponent().getClassName());
        Activity comment = ProgramStart.open(started);
        RecyclerView rows = comment.findViewById(R.id.rv_comment_order);
        ProgramStart.layOut(rows);
        // one form to fill, for the order's product
        assertEquals(1, rows.getChildCount());
        // The name is read from the adapter's bound data rather than from a view's text.
        assertEquals("四级词汇闪过", ((OrderCommentAdapter) rows.getAdapter()).getData().get(0).getName());
    }
}
