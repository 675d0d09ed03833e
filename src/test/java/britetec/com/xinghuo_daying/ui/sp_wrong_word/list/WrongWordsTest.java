/*
 * Signs in as the earlier version's user, opens the wrong-word book with no extras and checks
 * three effects of loading it: the request for the wrong words, the title and count on screen, and
 * the words SpUtil keeps locally for later review. Signing out before and after each test keeps
 * the login from leaking into other tests.
 */
package britetec.com.xinghuo_daying.ui.sp_wrong_word.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The earlier version's wrong-word book: it loads the server's wrong words, counts them and keeps them for review. */
@RunWith(StubServerTestRunner.class)
public class WrongWordsTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theWrongWordBookCountsAndKeepsTheServersWords() throws Exception {
        // the signed-in user's book
        ProgramStart.logInEarlier();
        // as TRouter.go("sp_wrong_word_list") starts it: no extras
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPWrongWordActivity.class));

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /specials/words/wrongs"));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("错词本"));
        assertTrue(texts.toString(), texts.contains("共2个单词"));
        // Loading the book also stores the two words locally, and the first one kept must be
        // abandon.
        List<SPWord> kept = SpUtil.getLocalWrongWords();
        assertEquals(2, kept.size());
        assertEquals("abandon", kept.get(0).getName());
    }
}
