/*
 * Logs a user in, opens the orders list, taps the first comment button and fills in the first form
 * on the comment page. It then submits and checks the toast, the last evaluation the stub server
 * recorded, and that the comment page finishes. The reset clears both the stored authorization and
 * Config.authorization before and after the test. The test itself copies the new login's token
 * into the older SpUtil, so the older screens act as that user.
 */
package britetec.com.xinghuo_daying.ui.mine.order.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.ui.mine.order.OrderActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The earlier version's order comment: the text written for the order's product is sent with its "提交". */
@RunWith(StubServerTestRunner.class)
public class OrderCommentSubmitTest {

    @Before
    @After
    public void firstStartState() {
        // Shared start state, then the older store's token and the in-memory authorization
        // emptied, so no login outlives the test.
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void theCommentIsSent() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // The login is stored through libxhnet's SpUtil, and its token is copied into the older
        // store read by the order screens.
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        Activity orders = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        ProgramStart.layOut(orders.findViewById(R.id.recycler_view));
        // findViewById returns the first tv_comment in the hierarchy, which exists only once the
        // list above is laid out, so the first row's button is the one tapped.
        orders.findViewById(R.id.tv_comment).performClick();
        Activity comment = ProgramStart.open(Shadows.shadowOf(orders).getNextStartedActivity());
        RecyclerView rows = comment.findViewById(R.id.rv_comment_order);
        ProgramStart.layOut(rows);
        // Child 0 is the first product's form; its EditText takes the comment text.
        ProgramStart.find(rows.getChildAt(0), EditText.class).setText("单词例句很实用");
        ProgramStart.clickText(comment, "提交");

        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        // restEvaluations collects every submission, and other tests may add to it, so only the
        // last entry is this test's.
        Map<String, String> sent = StubServer.shared().restEvaluations.get(StubServer.shared().restEvaluations.size() - 1);
        assertEquals("单词例句很实用", sent.get("content"));
        // "u1001" is the id of the account the login used.
        assertEquals("u1001", sent.get("userId"));
        assertTrue(comment.isFinishing());
    }
}
