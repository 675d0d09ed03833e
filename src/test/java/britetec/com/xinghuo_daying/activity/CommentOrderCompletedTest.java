/*
 * Drives the product-comment screen against the shared StubServer. A user is signed in and the
 * screen is opened with a product id and an order-line id. Text is typed and submitted, and the
 * test then reads the server's request log and the evaluations it has stored for that order line.
 * The runner started this same server instance, so its state can be read here.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubserver.StubServer;

/** The earlier order's product comment: the text written is posted (a multipart form) and kept for the order line. */
@RunWith(StubServerTestRunner.class)
public class CommentOrderCompletedTest {

    @Test
    public void theCommentIsPosted() throws Exception {
        // Only the user's id is given in the JSON, so every other User field is one that Gson does
        // not set.
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the order detail's "评价" opens it for an order of one product
        Activity comment = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CommentOrderCompletedActivity.class)
                .putExtra("productId", "b1").putExtra("podId", "pod1"));
        ((EditText) comment.findViewById(R.id.etContent)).setText("纸张很好，题目也新");
        comment.findViewById(R.id.tvSubmit).performClick();
        // settle lets the posted request and its reply run before the checks; without it the
        // request log could still lack the POST.
        ProgramStart.settle();

        // The whole request log is the failure message, so a miss shows every request the server
        // did receive.
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("POST /phoneMobile.do?act=anPoEvaluate"));
        // The stored text is looked up by the podId extra, so it must arrive under "pod1", and
        // exactly once.
        assertEquals(Collections.singletonList("纸张很好，题目也新"), StubServer.shared().poEvaluationsOf("pod1"));
        // The screen is expected to finish after a successful post.
        assertTrue(comment.isFinishing());
    }
}
