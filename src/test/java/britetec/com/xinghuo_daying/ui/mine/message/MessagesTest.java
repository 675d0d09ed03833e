/*
 * Opens SystemMessageActivity after logInEarlier. It checks that the screen requested the first
 * page of messages and lists the two stub server messages under the 消息中心 title. signedOutEarlier
 * runs before and after the test.
 */
package britetec.com.xinghuo_daying.ui.mine.message;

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

/** The earlier version's message centre: SystemMessageActivity lists the server's system messages. */
@RunWith(StubServerTestRunner.class)
public class MessagesTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theMessageCentreListsTheServersMessages() throws Exception {
        ProgramStart.logInEarlier();
        // as the mine page opens it (TRouter, no extras)
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));

        List<String> sent = StubServer.shared().requests;
        // The request is checked before any layout, because the screen sends it when it opens.
        assertTrue(sent.toString(), sent.contains("GET /users/messages?start=0"));
        // visibleTexts reads only rows that exist, and a RecyclerView that was never laid out has
        // none.
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("消息中心"));
        assertTrue(texts.toString(), texts.contains("四级模考成绩已发布"));
        assertTrue(texts.toString(), texts.contains("寒假直播课开课提醒"));
    }
}
