package britetec.com.xinghuo_daying2.ui.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The audio player, opened as the lesson list opens it: it shows the track's name, and play/pause toggles. */
@RunWith(StubServerTestRunner.class)
public class AudioPlayerScreenTest {
    @Test
    public void showsTheTracksTitleAndPlayPauseToggles() throws Exception {
        // Android binds the manifest's media session service for the player's MediaController; Robolectric
        // binds only a service it is handed
        Application app = RuntimeEnvironment.getApplication();
        AudioPlaybackService service = Robolectric.buildService(AudioPlaybackService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlaybackService.class),
                service.onBind(new Intent("androidx.media3.session.MediaSessionService")));
        // what the listening detail (ListenSYDetailsActivity) leaves before it opens the player: the list under
        // "BookRes", its address already fetched (haveData "1"); then the hs.act action
        MmkvUtils.getInstance().set_common("BookRes", "[{\"id\":\"BOOK_a1\",\"key\":\"a1\",\"name\":\"Unit 1 Listening A\","
                + "\"type\":\"7\",\"haveData\":\"1\",\"playUrl\":\"https://audio.example/a1.mp3\"}]");
        Activity audio = ProgramStart.open(new Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity"));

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
}
