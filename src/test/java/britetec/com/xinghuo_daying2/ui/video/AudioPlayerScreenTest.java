package britetec.com.xinghuo_daying2.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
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
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The audio player, opened as the lesson list opens it: it shows the track's name, and play/pause toggles. */
@RunWith(StubServerTestRunner.class)
public class AudioPlayerScreenTest {
    @Test
    public void showsTheTracksTitleAndPlayPauseToggles() throws Exception {
        Activity audio = openPlayer();

        List<String> texts = ProgramStart.visibleTexts(audio.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unit 1 Listening A"));

        View play = audio.findViewById(R.id.llPlay);
        boolean before = play.isSelected();
        ProgramStart.tap(play);
        assertTrue(play.isSelected() != before);
        ProgramStart.tap(play);
        assertTrue(play.isSelected() == before);
        assertFalse(audio.isFinishing());
    }

    @Test
    public void sharingTheTrackHandsItToThePlatformAndClosesTheBoard() throws Exception {
        Activity audio = openPlayer();
        ProgramStart.tap(audio.findViewById(R.id.img_share));
        Dialog board = ShadowDialog.getLatestDialog();
        RecyclerView platforms = board.findViewById(R.id.rv_list);
        ProgramStart.layOut(platforms);
        View cell = null;
        for (int i = 0; cell == null && i < platforms.getChildCount(); i++) {
            cell = platforms.getChildAt(i).findViewById(R.id.ll_item);
        }
        cell.performClick();
        ProgramStart.settle();
        assertFalse("the share board closes once the share is handed on", board.isShowing());
    }

    @Test
    public void tappingALyricLinePlaysFromItsTime() throws Exception {
        // the lyrics of the track as an earlier listen left them in the cache
        SPUtils.getInstance().put("https://audio.example/a1.lrc", "[00:03.00]Section A\n[00:12.00]W: Have you finished the report?\n");
        Activity audio = openPlayer("\"lrcurl\":\"https://audio.example/a1.lrc\",");
        long[] seekedTo = {-1};
        AudioPlayerManager.INSTANCE.getController().addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK && seekedTo[0] < 0) {
                    seekedTo[0] = to.positionMs;
                }
            }
        });
        RecyclerView lines = audio.findViewById(R.id.rlv_ch_en);
        ProgramStart.layOut(lines);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(lines.getChildAt(i)).contains("W: Have you finished the report?")) {
                lines.getChildAt(i).performClick();
            }
        }
        ProgramStart.settle();
        // the player is told to seek to the line's time (it plays nothing here: the address is not on this machine)
        assertEquals(12_000L, seekedTo[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSecondTrackChosenFromTheListPlaysItsOwnSoundAndLines() throws Exception {
        // a catalogue's two pieces as its resource list leaves them (ScanBookFragment): keys and names, no address yet;
        // the player fetches each one's address and lyrics (common/getResourceInfo)
        Activity audio = openList("[{\"id\":\"r1\",\"name\":\"News 1\",\"type\":\"7\"},"
                + "{\"id\":\"r2\",\"name\":\"Conversation 1\",\"type\":\"7\"}]");
        ProgramStart.layOut(audio.getWindow().getDecorView());
        ProgramStart.tap(audio.findViewById(R.id.llList));
        Dialog list = ShadowDialog.getLatestDialog();
        ProgramStart.layOut(list.getWindow().getDecorView());
        View second = ((RecyclerView) list.findViewById(R.id.rlv_content)).getChildAt(1);
        assertEquals("Conversation 1", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertTrue("a row is as high as its texts", second.getHeight() < 300);
        ProgramStart.tap(second);
        // the status the player publishes half a second after the switch
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(StubServer.shared().baseUrl() + "media/r2.mp3",
                AudioPlayerManager.INSTANCE.getController().getCurrentMediaItem().localConfiguration.uri.toString());
        ProgramStart.layOut(audio.getWindow().getDecorView());
        List<String> lines = ProgramStart.visibleTexts(audio.findViewById(R.id.rlv_ch_en));
        assertTrue(lines.toString(), lines.contains("W: Are you coming to the library tonight?"));
        assertFalse(lines.toString(), lines.contains("A new city library opens next Saturday."));
    }

    /**
     * 听力 on the home → 双语精听 → a piece → 全文: the piece's sound really plays (Robolectric's MediaPlayer plays a
     * source it is told of), through the media session service, whose notification media3 builds as play starts.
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
            ProgramStart.clickText(piece, "全文");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            Player player = AudioPlayerManager.INSTANCE.getController();
            assertEquals(sound, player.getCurrentMediaItem().localConfiguration.uri.toString());
            assertTrue("the piece plays", player.isPlaying());
            ProgramStart.layOut(piece.getWindow().getDecorView());
            assertTrue("the play button shows playing", piece.findViewById(R.id.img_play).isSelected());
        } finally {
            ProgramStart.firstStartState();
        }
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

    private Activity openPlayer() throws ClassNotFoundException {
        return openPlayer("");
    }

    private Activity openPlayer(String moreFields) throws ClassNotFoundException {
        // what the listening detail (ListenSYDetailsActivity) leaves before it opens the player: the list under
        // "BookRes", its address already fetched (haveData "1")
        return openList("[{\"id\":\"BOOK_a1\",\"key\":\"a1\",\"name\":\"Unit 1 Listening A\","
                + moreFields + "\"type\":\"7\",\"haveData\":\"1\",\"playUrl\":\"https://audio.example/a1.mp3\"}]");
    }

    private Activity openList(String bookRes) throws ClassNotFoundException {
        bindService();
        // the list under "BookRes", then the hs.act action
        MmkvUtils.getInstance().set_common("BookRes", bookRes);
        return ProgramStart.open(new Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity"));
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
