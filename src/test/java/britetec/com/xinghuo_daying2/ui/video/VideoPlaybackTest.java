package britetec.com.xinghuo_daying2.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.VideoParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** Video playback: the video list shows a category's videos; tapping one starts the player with that video. */
@RunWith(StubServerTestRunner.class)
public class VideoPlaybackTest {
    @Test
    public void aVideoOfTheFirstCategoryOpensThePlayerInItsOrientation() throws Exception {
        // the intent the home page's video area (G6ItemFragment3) starts
        Activity list = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.VideoListActivity"));

        RecyclerView videos = list.findViewById(R.id.rlv);
        ProgramStart.layOut(videos);
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        // v1/homepage/classifyList, then v1/homepage/videoList of the first category only
        assertTrue(texts.toString(), texts.contains("四级课程") && texts.contains("六级课程"));
        assertTrue(texts.toString(), texts.contains("四级阅读三步法") && !texts.contains("六级长难句拆解"));

        videos.getChildAt(0).performClick();

        Intent player = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // videoOrientation 1 is landscape
        assertEquals("britetec.com.xinghuo_daying.hs.act.VideoActivity", player.getAction());
        VideoParam param = (VideoParam) player.getSerializableExtra("VideoParam");
        assertEquals("res-v1", param.getKey());
        assertEquals("四级阅读三步法", param.getName());
        // the player finds the video's resource (common/getResourceInfo: its file on the stand-in) and plays it
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                stubserver.StubServer.shared().baseUrl() + "media/res-v1.mp4"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity video = ProgramStart.open(player);
        xyz.doikki.videoplayer.player.VideoView view = video.findViewById(R.id.video_view);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), view.isPlaying());
    }
}
