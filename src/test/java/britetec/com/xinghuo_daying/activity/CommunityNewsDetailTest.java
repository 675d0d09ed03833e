/*
 * Checks that the news page's collect and comment actions can be retried. Each test opens the page
 * as a signed-in user and counts the POSTs to phoneMobile.do before acting. It then taps twice,
 * with settle after each tap, and expects exactly two more POSTs. The @After clears the user so
 * that a later test in the same sandbox does not start signed in.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

import stubserver.StubServer;

/** The earlier version's news page: the signed-in user collects the news and comments on it. */
@RunWith(StubServerTestRunner.class)
public class CommunityNewsDetailTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aCollectTapAfterAFailedOneIsStillSent() throws Exception {
        Activity news = openSignedIn();
        // The count is taken after the page is open, so requests the page makes while loading are
        // not counted.
        long sent = posts();

        // the stand-in serves no collecting, so the first tap's request fails
        news.findViewById(R.id.ivColl).performClick();
        ProgramStart.settle();
        news.findViewById(R.id.ivColl).performClick();
        ProgramStart.settle();

        // Two more POSTs means the failure of the first tap did not block the second; a count of
        // sent + 1 would mean the retry was dropped.
        assertEquals(sent + 2, posts());
    }

    @Test
    public void aCommentAfterAFailedOneIsStillSent() throws Exception {
        Activity news = openSignedIn();
        ((EditText) news.findViewById(R.id.etComment)).setText("写得好");
        // Counted after the page is open and the text is set, for the same reason as in the
        // collect test.
        long sent = posts();

        // the stand-in serves no comments, so the first post fails and keeps the text
        news.findViewById(R.id.tvPublish).performClick();
        ProgramStart.settle();
        news.findViewById(R.id.tvPublish).performClick();
        ProgramStart.settle();

        assertEquals(sent + 2, posts());
    }

    private static Activity openSignedIn() throws ClassNotFoundException {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        return ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CommunityNewsDetailActivity.class)
                .putExtra("id", "n1"));
    }

    /**
     * Counts every POST to the phoneMobile.do path whatever its act parameter, so each tap's
     * request adds one whichever action it names.
     */
    private static long posts() {
        return StubServer.shared().requests.stream().filter(r -> r.startsWith("POST /phoneMobile.do")).count();
    }
}
