/*
 * Checks the older mine tab by hosting it alone in a bare activity. A user and a level are placed
 * in AppHolder before the activity opens, and the test then reads what the tab binds: the
 * nickname, the English rank, and the unread-message dot fed by the stub server. Clicks on two
 * rows are then checked against the next activity the shadow records as started. The After method
 * clears the user, so later tests in the same process start signed out.
 */
package britetec.com.xinghuo_daying.fragment2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.activity.MyWrongChche;
import britetec.com.xinghuo_daying.entity.User;
import britetec.com.xinghuo_daying.ui.assorted.wrongbook.WrongBookActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The earlier mine tab: the signed-in user, their level and unread messages from the server; its rows open their screens. */
@RunWith(StubServerTestRunner.class)
public class MineFragment2Test {
    /** Holds the tab as the earlier home did (no screen of the program hosts it). */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            // commitNow runs the transaction before onCreate returns, so the tab's views exist
            // when the test looks them up; with a plain commit the transaction would only be
            // queued.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new MineFragment2()).commitNow();
        }
    }

    @After
    public void signOut() {
        // AppHolder is one instance for the whole process, so without clearing the user here u1
        // would still be signed in for whatever test runs next.
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theTabShowsTheUserAndOpensTheirPaperCacheAndWrongBook() throws Exception {
        // The user is built from JSON through Gson, so only id, nickName and mobile are filled. It
        // is set before the host opens so the tab has it while its views are bound.
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\",\"nickName\":\"张晓星\",\"mobile\":\"13800000000\"}",
                User.class), RuntimeEnvironment.getApplication());
        // The rank label is checked against this level type below, where "01" is expected to read
        // 四级.
        AppHolder.getInstance().setLevelType("01");
        Activity host = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), Host.class));

        assertEquals("张晓星", ((TextView) host.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("四级", ((TextView) host.findViewById(R.id.tv_english_rank)).getText().toString());
        // u1 has unread messages on the server: the dot shows
        assertEquals(View.VISIBLE, host.findViewById(R.id.isHasNewMsg).getVisibility());

        // getNextStartedActivity takes the intent off the shadow's queue, so each click is checked
        // at once against the intent it started.
        host.findViewById(R.id.tvWrongChche).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyWrongChche.class.getName(), next.getComponent().getClassName());
        assertEquals("CET_4试卷缓存", next.getStringExtra("title"));

        host.findViewById(R.id.tvWrongNotebook).performClick();
        assertEquals(WrongBookActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
