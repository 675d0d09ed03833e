package britetec.com.xinghuo_daying.ui.mine.collection;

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

/** The earlier version's "my collections": CollectionActivity lists the user's collected books and news. */
@RunWith(StubServerTestRunner.class)
public class CollectionsTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theUsersCollectedBooksAndNewsAreListed() throws Exception {
        ProgramStart.logInEarlier();
        // as the settings page opens it (TRouter, no extras)
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("GET /users/favorites/1")));
        ProgramStart.layOut(screen.findViewById(R.id.recycler_view));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("我的收藏"));
        // a book (type "2") and a news item (type "1"), each in its own row layout
        assertTrue(texts.toString(), texts.contains("四级词汇闪过"));
        assertTrue(texts.toString(), texts.contains("六级翻译高分句型"));
    }
}
