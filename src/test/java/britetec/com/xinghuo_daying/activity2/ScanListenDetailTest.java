/*
 * Opens the listening detail screens as a scan or a list would, then checks each one. A scanned
 * code's screen must show its audio and video tabs with the first one checked. It must also send
 * at least one phoneMobile.do request and post the player notification. The subtitle listening
 * screen, opened with a one-item list, must also ask the server. Both tests compare request counts
 * taken before and after, through a shared counting helper.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.ListenArea;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A scanned listening code opens its detail screen: the audio page, the player notification, and the code looked up. */
@RunWith(StubServerTestRunner.class)
public class ScanListenDetailTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aScannedCodeOpensTheAudioPageAndLooksTheCodeUp() throws Exception {
        // the home page's scanner starts it only for a signed-in user
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // A count taken before opening, so the check below needs only the count to grow, not an
        // exact number.
        long before = lookUps();
        // what the home page's scanner (HomeFragment1) hands on for a scanned code
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ScanListenDetailActivity.class)
                .putExtra("from", "scan")
                .putExtra("code", "DSQ164-13"));

        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("音频") && texts.contains("视频"));
        // button1 must be checked, so the screen opens on its first tab.
        assertTrue(((RadioButton) detail.findViewById(R.id.button1)).isChecked());
        // the code is looked up on the exam server
        assertTrue(lookUps() > before);
        // the player's notification is up
        NotificationManager manager = (NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects at least one posted notification; with none it throws instead of failing
        // an assertion.
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("字幕听力", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void theSubtitleListeningScreenAsksForItsListening() throws Exception {
        long before = lookUps();
        // A listening parsed with only its id, passed as a one-item list opened at position 0.
        ArrayList<ListenArea> listenings = new ArrayList<>(List.of(new Gson().fromJson("{\"id\":\"la1\"}", ListenArea.class)));
        ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WordScreenListenDetailActivity2.class)
                .putExtra("list", listenings).putExtra("position", 0));
        assertTrue(lookUps() > before);
    }

    private static long lookUps() {
        // Holding the list's lock while streaming keeps other code that locks the same list from
        // changing it mid-count. The count covers every recorded request whose text contains
        // phoneMobile.do.
        synchronized (StubServer.shared().requests) {
            return StubServer.shared().requests.stream().filter(r -> r.contains("/phoneMobile.do")).count();
        }
    }
}
