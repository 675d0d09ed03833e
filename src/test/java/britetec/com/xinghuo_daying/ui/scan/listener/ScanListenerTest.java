package britetec.com.xinghuo_daying.ui.scan.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.Lyric;
import britetec.com.xinghuo_daying.ui.graduate.ghome.GraduateHomeFragment;
import britetec.com.xinghuo_daying.ui.mine.pub_med.PubMedActivity;
import britetec.com.xinghuo_daying.widget.WordView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** A scanned kaoyan listening code (scan/codes type 15) opens its listening, handed to the player with its subtitle lines. */
@RunWith(StubServerTestRunner.class)
@Config(shadows = ScanListenerTest.PlayerWithParams.class)
public class ScanListenerTest {

    /** The host's MediaPlayer as Robolectric shadows it, with the playback params a device's player has (the host's are null). */
    @Implements(MediaPlayer.class)
    public static class PlayerWithParams extends ShadowMediaPlayer {
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams();
        }
    }

    @Test
    public void aScannedListeningOpensWithItsSubtitleLines() throws Exception {
        ScanListenerActivity listener = openScanned();
        CaptionList playing = (CaptionList) App.getAppContext().getMusicPlayerService().getCurrentSongInfo().getSerializable("detail");
        assertEquals("kyl1", playing.realmGet$id());
        assertEquals(3, playing.realmGet$captionListening().realmGet$lyric().size());
        assertEquals("They had to abandon the car in the snow.",
                ((Lyric) playing.realmGet$captionListening().realmGet$lyric().get(0)).realmGet$lyricText());
        // the screen shows them as its lines
        ProgramStart.layOut(listener.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(listener.getWindow().getDecorView()).contains("They had to abandon the car in the snow."));

        // play selects the play button, pause unselects it, and the screen stays open
        View play = listener.mViewBinding.ivAudioPlay;
        play.performClick();
        ProgramStart.settle();
        assertTrue(play.isSelected());
        play.performClick();
        ProgramStart.settle();
        assertFalse(play.isSelected());
        assertFalse(listener.isFinishing());
    }

    /** Tapping a word of a subtitle line looks it up and shows it with its meaning in a pop-up. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the line's letters out as a device does
    public void tappingAWordOfALineShowsItsMeaning() throws Exception {
        ScanListenerActivity listener = openScanned();
        ProgramStart.layOut(listener.getWindow().getDecorView());
        String line = "They had to abandon the car in the snow.";
        WordView lineView = lineView(listener.getWindow().getDecorView(), line);
        // a finger on a letter of "abandon"
        int at = line.indexOf("abandon") + 3;
        float y = lineView.getHeight() / 2f;
        float x = 0;
        while (x < lineView.getWidth() && lineView.getOffsetForPosition(x, y) != at) {
            x++;
        }
        long now = android.os.SystemClock.uptimeMillis();
        lineView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        lineView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.contains("GET /supports/take/abandon"));
        List<String> popUp = ProgramStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(popUp.toString(), popUp.contains("abandon") && popUp.contains("v. 放弃"));
    }

    /** Scans KYL01 from the graduate home and opens the listening it starts, once its subtitle lines are read. */
    private static ScanListenerActivity openScanned() throws Exception {
        ProgramStart.bindMusicService();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.shared().baseUrl() + "media/kyl1.mp3"),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity home = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PubMedActivity.class));
        scanButton(home).performClick();
        Intent scan = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the scanner itself
        Shadows.shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "KYL01"));
        ProgramStart.settle();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanListenerActivity.class.getName(), next.getComponent().getClassName());
        ScanListenerActivity listener = (ScanListenerActivity) ProgramStart.open(next);
        assertTrue(ProgramStart.visibleTexts(listener.getWindow().getDecorView()).contains("考研听力 Section A"));

        // the player service was handed the scanned listening and read its subtitle lines from the stand-in
        for (int i = 0; i < 30 && !StubServer.shared().requests.contains("GET /media/kyl1.lrc"); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        ProgramStart.settle();
        return listener;
    }

    /** The graduate home's scan button: its one image without an id that is clicked. */
    private static View scanButton(Activity home) {
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (page instanceof GraduateHomeFragment) {
                return find((ViewGroup) page.getView());
            }
        }
        throw new AssertionError("no graduate home");
    }

    /** The shown lyric line of this text. */
    private static WordView lineView(View view, String text) {
        if (view instanceof WordView && view.isShown() && text.contentEquals(((WordView) view).getText())) {
            return (WordView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WordView found = lineView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.ImageView && child.getId() == View.NO_ID && child.hasOnClickListeners()) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
