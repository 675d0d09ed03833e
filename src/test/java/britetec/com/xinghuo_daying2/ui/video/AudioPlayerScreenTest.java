package britetec.com.xinghuo_daying2.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The audio player, opened from the home by taps: a scanned catalogue's pieces, and a listening piece's full text. */
@RunWith(StubServerTestRunner.class)
public class AudioPlayerScreenTest {
    /**
     * The home's 扫码 reads a catalogue's code (data.json's t1003: two listening pieces) → the catalogue's first piece:
     * both pieces show on the phone's screen; the player shows its name and plays it, play/pause pauses and plays again,
     * a tapped line plays from its time (the time and seek bar go on from it), as a drag of the seek bar does from where it is let go, the track list opens and its second piece plays its own sound and shows its own
     * lines, and a platform chosen on the share board gets the share.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aScannedCataloguesPiecesPlayInThePlayer() throws Exception {
        String first = StubServer.shared().baseUrl() + "media/r1.mp3";
        String second = StubServer.shared().baseUrl() + "media/r2.mp3";
        for (String sound : new String[] {first, second}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        bindService();
        // the screens of earlier tests stay subscribed to the event bus (a singleton that outlives one test's
        // application) and would take the scanned code too: start with a fresh bus, as a fresh start has
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        MmkvUtils.getInstance().remove_common("选择学段bean");
        Activity main = ProgramStart.launch();
        try {
            ProgramStart.logIn(main);
            ProgramStart.layOut(main.getWindow().getDecorView());
            ProgramStart.tap(main.findViewById(R.id.rl_img_scan));
            Intent scanner = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
            while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // the scanner itself
            }
            // the scanner's answer: result code 0 and the text it read
            Shadows.shadowOf(main).receiveResult(scanner, 0, new Intent().putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS",
                    new ArrayList<>(List.of("https://m.app.example/scan/t1003"))));
            Activity catalogue = ProgramStart.open(ProgramStart.nextStarted(main));
            ProgramStart.layOut(catalogue.getWindow().getDecorView());
            // the page shows the catalogue's name
            assertTrue(ProgramStart.visibleTexts(catalogue.getWindow().getDecorView()).contains("Unit 3"));
            for (String piece : new String[] {"Unit 3 News 1", "Unit 3 Conversation 1"}) {
                assertTrue(piece + " on the phone's screen", rowOf(catalogue, piece).getGlobalVisibleRect(new Rect()));
            }
            ProgramStart.tap(rowOf(catalogue, "Unit 3 News 1"));
            Activity audio = ProgramStart.open(ProgramStart.nextStarted(catalogue));
            // the status the player publishes half a second after it starts
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            Player player = AudioPlayerManager.INSTANCE.getController();
            assertEquals(first, player.getCurrentMediaItem().localConfiguration.uri.toString());
            ProgramStart.layOut(audio.getWindow().getDecorView());
            List<String> texts = ProgramStart.visibleTexts(audio.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Unit 3 News 1"));
            assertTrue("the piece plays", plays(player));
            View play = ProgramStart.onScreen(audio, R.id.llPlay);
            ProgramStart.tap(play);
            assertFalse("paused", player.isPlaying() || play.isSelected());
            ProgramStart.tap(play);
            assertTrue("playing again", player.isPlaying() && play.isSelected());
            assertFalse(audio.isFinishing());

            long[] seekedTo = {-1};
            player.addListener(new Player.Listener() {
                @Override
                public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) {
                    if (reason == Player.DISCONTINUITY_REASON_SEEK && seekedTo[0] < 0) {
                        seekedTo[0] = to.positionMs;
                    }
                }
            });
            ProgramStart.layOut(audio.getWindow().getDecorView());
            ProgramStart.tap(rowOf(audio, "Residents can borrow books free of charge."));
            // the player is told to seek to the line's time
            assertEquals(4_000L, seekedTo[0]);
            followsTheSeek(audio, R.id.progressBar, R.id.tvTime, 4_000);
            advancesAndSpans(audio, R.id.progressBar, R.id.tvTime);
            // a drag of the seek bar: the bar and the time go on from where it was let go
            SeekBar bar = audio.findViewById(R.id.progressBar);
            drag(bar, bar.getWidth() / 4f, bar.getWidth() / 2f);
            followsTheSeek(audio, R.id.progressBar, R.id.tvTime, bar.getProgress());

            ProgramStart.tap(ProgramStart.onScreen(audio, R.id.llList));
            Dialog list = ShadowDialog.getLatestDialog();
            assertTrue("the track list shows", list.isShowing());
            ProgramStart.layOut(list.getWindow().getDecorView());
            View next = ((RecyclerView) list.findViewById(R.id.rlv_content)).getChildAt(1);
            assertEquals("Unit 3 Conversation 1", ((TextView) next.findViewById(R.id.tv_title)).getText().toString());
            assertTrue("a row is as high as its texts", next.getHeight() < 300);
            ProgramStart.tap(next);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(second, player.getCurrentMediaItem().localConfiguration.uri.toString());
            ProgramStart.layOut(audio.getWindow().getDecorView());
            List<String> lines = ProgramStart.visibleTexts(audio.findViewById(R.id.rlv_ch_en));
            assertTrue(lines.toString(), lines.contains("W: Are you coming to the library tonight?"));
            assertFalse(lines.toString(), lines.contains("A new city library opens next Saturday."));
            // its line at [00:03.20] plays from 3.2 s
            seekedTo[0] = -1;
            ProgramStart.tap(rowOf(audio, "M: Only after the lecture ends."));
            assertEquals(3_200L, seekedTo[0]);

            ProgramStart.tap(audio.findViewById(R.id.img_share));
            Dialog board = ShadowDialog.getLatestDialog();
            RecyclerView platforms = board.findViewById(R.id.rv_list);
            ProgramStart.layOut(platforms);
            View cell = null;
            for (int i = 0; cell == null && i < platforms.getChildCount(); i++) {
                cell = platforms.getChildAt(i).findViewById(R.id.ll_item);
            }
            ProgramStart.tap(cell);
            assertFalse("the share board closes once the share is handed on", board.isShowing());
        } finally {
            ProgramStart.firstStartState();
        }
    }

    /**
     * 听力 on the home → 双语精听 → a piece (answered, no refusal) → 全文: the piece's sound really plays (Robolectric's MediaPlayer plays a
     * source it is told of), through the media session service, whose notification media3 builds as play starts; the time and seek bar move on; its lyrics show, and a tapped line moves the time and seek bar to its own.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aListeningPieceOpenedFromTheHomePlaysItsSound() throws Exception {
        String sound = StubServer.shared().baseUrl() + "media/r1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        bindService();
        // a first start: no stage chosen yet, so the home takes its default (英语四级)
        MmkvUtils.getInstance().remove_common("选择学段bean");
        Activity main = ProgramStart.launch();
        try {
            ProgramStart.logIn(main);
            ProgramStart.layOut(main.getWindow().getDecorView());
            ArrayList<View> found = new ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(found, "听力", View.FIND_VIEWS_WITH_TEXT);
            View entry = found.stream().filter(v -> v.getId() == R.id.tv_title && v.isShown()).findFirst().get();
            ProgramStart.tap((View) entry.getParent());
            Activity home = ProgramStart.open(ProgramStart.nextStarted(main));
            RecyclerView modes = home.findViewById(R.id.function_list);
            ProgramStart.layOut(modes);
            // 双语精听
            ProgramStart.tap(modes.getChildAt(0));
            Activity list = ProgramStart.open(ProgramStart.nextStarted(home));
            ProgramStart.layOut(list.findViewById(R.id.vp_lesson).findViewById(R.id.rv_list));
            ProgramStart.clickText(list, "逐句听");
            Activity piece = ProgramStart.open(ProgramStart.nextStarted(list));
            ProgramStart.layOut(piece.getWindow().getDecorView());
            // netcourse/getHomeNets3 of the listening piece (ls1) is answered
            assertNotEquals("没有这段听力", ShadowToast.getTextOfLatestToast());
            ProgramStart.clickText(piece, "全文");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            Player player = AudioPlayerManager.INSTANCE.getController();
            assertEquals(sound, player.getCurrentMediaItem().localConfiguration.uri.toString());
            assertTrue("the piece plays", plays(player));
            ProgramStart.layOut(piece.getWindow().getDecorView());
            assertTrue("the play button shows playing", piece.findViewById(R.id.img_play).isSelected());
            advancesAndSpans(piece, R.id.seek_bar, R.id.tv_time);
            ProgramStart.layOut(piece.findViewById(R.id.rlv_ch_en));
            assertTrue("the piece's lyrics", ProgramStart.visibleTexts(piece.getWindow().getDecorView()).contains("A new city library opens next Saturday."));
            // its first line, played past by now
            ProgramStart.tap(rowOf(piece, "A new city library opens next Saturday."));
            followsTheSeek(piece, R.id.seek_bar, R.id.tv_time, 0);
        } finally {
            ProgramStart.firstStartState();
        }
    }

    /**
     * Whether the player plays, given up to 30 s: it loads the sound on its own thread, which on a busy machine may not
     * be ready after the second the screen's status waits.
     */
    private static boolean plays(Player player) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30_000; !player.isPlaying() && System.currentTimeMillis() < until; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return player.isPlaying();
    }

    /** While the sound plays, the seek bar and the shown time move on; the bar has the width of its row. */
    private static void advancesAndSpans(Activity screen, int barId, int timeId) {
        SeekBar bar = screen.findViewById(barId);
        TextView time = screen.findViewById(timeId);
        int progress = bar.getProgress();
        String shown = time.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue("the seek bar moves on", bar.getProgress() >= progress + 2_000);
        assertFalse("the shown time moves on from " + shown, shown.equals(time.getText().toString()));
        ProgramStart.layOut(screen.getWindow().getDecorView());
        assertEquals(((View) bar.getParent()).getWidth(), bar.getWidth());
    }

    /** After a seek to the place (ms), the seek bar goes on from there, not from where the sound was, and the time with it. */
    private static void followsTheSeek(Activity screen, int barId, int timeId, long place) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        int progress = ((SeekBar) screen.findViewById(barId)).getProgress();
        assertTrue(place + " " + progress, progress >= place && progress < place + 1_000);
        assertEquals(String.format("%02d:%02d", progress / 60_000, progress / 1_000 % 60),
                ((TextView) screen.findViewById(timeId)).getText().toString());
    }

    /** A finger's drag along a view (down, a move, up at the end), as the touch system delivers it. */
    private static void drag(View view, float from, float to) {
        long now = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    private AudioPlaybackService service;

    /** The media session of one test's service is released, so that the next test's service can open its own. */
    @After
    public void stopService() {
        // as the player's exit leaves it, so that the next test's player connects to its own service
        AudioPlayerManager.INSTANCE.stopAndExit();
        if (service != null) {
            service.onDestroy();
        }
    }

    /** The list row (a RecyclerView's child) that holds the first shown text of exactly this text. */
    private static View rowOf(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.stream().filter(v -> v.isShown() && ((TextView) v).getText().toString().equals(text)).findFirst().get();
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private void bindService() {
        // Android binds the manifest's media session service for the player's MediaController; Robolectric
        // binds only a service it is handed
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(AudioPlaybackService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class),
                service.onBind(new Intent("androidx.media3.session.MediaSessionService")));
    }
}
