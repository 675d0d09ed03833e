/*
 * Opens the writing-and-translation list as u1 and checks that it holds one group whose range
 * reads 1-10. The test clicks that row and opens the intent it started, which must be
 * WriteActivity. That screen must show position 1/1 and load a URL that ends in
 * /web/write/w1/view. The signed-in user is cleared after the test.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.Shadows;

/** The earlier version's writing practices: a group of the user's activated writings opens its first one. */
@RunWith(StubServerTestRunner.class)
public class WritePracticeTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aWritingGroupOpensItsFirstWriting() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // as the bought papers page opens it
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WriteAndTranslateListActivity.class));
        ListView writings = list.findViewById(R.id.lvWrite);
        assertEquals(1, writings.getAdapter().getCount());
        View row = writings.getAdapter().getView(0, null, writings);
        // The range 1-10 is shown in the row's time field, read from a freshly built row for
        // position 0.
        assertEquals("1-10", ((TextView) row.findViewById(R.id.time)).getText().toString());
        row.performClick();

        // The row click only records an intent, so the writing screen is built here from that
        // intent.
        Activity write = ProgramStart.open(Shadows.shadowOf(list).getNextStartedActivity());
        assertEquals(WriteActivity.class, write.getClass());
        assertEquals("1/1", ((TextView) write.findViewById(R.id.tvPosition)).getText().toString());
        String shown = Shadows.shadowOf((WebView) write.findViewById(R.id.wvSubject)).getLastLoadedUrl();
        // endsWith leaves the URL's host unchecked; the path names the writing w1, the group's
        // first.
        assertTrue(shown, shown.endsWith("/web/write/w1/view"));
    }
}
