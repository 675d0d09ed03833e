/*
 * Checks the subtitle-listening list of a book for user u1 with levelType 01. Online, book bk401
 * lists the stub server's two entries, and clicking the second starts ScanListenDetailActivity
 * with paperId la2. Offline, with no active network, a book never opened before, bk499, lists
 * nothing. signOut clears the user after each test.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.activity2.ScanListenDetailActivity;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 字幕听力: a book's subtitle listenings are the server's, and one opens in the listening detail. */
@RunWith(StubServerTestRunner.class)
public class WordScreenListenTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theBooksListeningsAreListedAndOneOpens() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\",\"levelType\":\"01\"}", User.class),
                RuntimeEnvironment.getApplication());
        // what MyBoughtPaperActivity's 字幕听力 hands on for the default book
        Activity listens = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WordScreenListenActivity.class)
                .putExtra("tvTitle", "CET-4字幕听力").putExtra("bookId", "bk401"));
        ListView list = (ListView) listens.findViewById(R.id.listView);
        // There are exactly two rows, the count the stub server holds for bk401.
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row for position 1 without the list being
        // laid out.
        TextView second = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title);
        assertEquals("2023年6月四级听力第二套", second.getText().toString());

        // performItemClick with position 1 and id 1 fires the item-click listener directly, as a
        // tap on the second row would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent detail = Shadows.shadowOf(listens).getNextStartedActivity();
        assertEquals(ScanListenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("la2", detail.getStringExtra("paperId"));
    }

    @Test
    public void offlineABookNeverOpenedListsNothing() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\",\"levelType\":\"01\"}", User.class),
                RuntimeEnvironment.getApplication());
        // A null active network makes the connectivity manager report no connection, so the screen
        // can show only what the device kept, and nothing was kept for bk499.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity listens = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WordScreenListenActivity.class)
                .putExtra("tvTitle", "CET-4字幕听力").putExtra("bookId", "bk499"));
        assertEquals(0, ((ListView) listens.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
