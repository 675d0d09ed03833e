/*
 * Robolectric tests of AudioLessonActivity under the stub-server runner. Each test stores a Gson
 * JSON list of ResourceListBean entries under the common key "ResourceListBean", then opens the
 * screen with an intent whose POSITION extra picks one entry of that list, next to the title and
 * free-type extras. The first test checks the title and audio-name views and that back finishes
 * the screen. The second test makes playback of the picked audio fail and checks that the screen
 * stays open.
 */
package britetec.com.xinghuo_daying2.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.ResourceListBean;
import com.google.gson.Gson;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import java.util.Arrays;

/** An audio lesson picked in a lesson's catalog: the screen shows the lesson title and the picked audio's name. */
@RunWith(StubServerTestRunner.class)
public class AudioLessonTest {
    @Test
    public void showsThePickedAudioOfTheLesson() throws Exception {
        ResourceListBean first = new ResourceListBean();
        first.setName("第一讲 听力导学");
        ResourceListBean second = new ResourceListBean();
        second.setName("第二讲 长对话");
        // what the catalog stores and passes when the second free audio is tapped
        MmkvUtils.getInstance().set_common("ResourceListBean", new Gson().toJson(Arrays.asList(first, second)));
        Activity audio = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AudioLessonActivity.class)
                .putExtra("POSITION", 1).putExtra("ClASSKEY", "").putExtra("TITLE", "四级听力突破")
                .putExtra("FREETYPE", 1));

        assertEquals("四级听力突破", ((TextView) audio.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第二讲 长对话", ((TextView) audio.findViewById(R.id.tv_audio_name)).getText().toString());

        // Finishing is the test's only sign that the back view's click handler ran.
        audio.findViewById(R.id.iv_back).performClick();
        assertTrue(audio.isFinishing());
    }

    /**
     * These qualifiers give the screen a fixed 360x640 dp size at xxhdpi density.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void playOfAnAudioThatCannotBeReachedKeepsTheScreen() throws Exception {
        ResourceListBean lesson = new ResourceListBean();
        lesson.setName("h1t 第三讲 短文理解");
        lesson.setPlayUrl("https://media.app.example/h1t-unreachable.mp3");
        // The shadow player throws this IOException when this URL is set as its data source, so
        // the tap below meets a failing source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(lesson.getPlayUrl()), new IOException("unreachable"));
        MmkvUtils.getInstance().set_common("ResourceListBean", new Gson().toJson(Arrays.asList(lesson)));
        Activity audio = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AudioLessonActivity.class)
                .putExtra("POSITION", 0).putExtra("ClASSKEY", "").putExtra("TITLE", "四级听力突破")
                .putExtra("FREETYPE", 1));

        TextView play = audio.findViewById(R.id.btn_audio_play);
        play.performClick();

        // the screen stays, still offering to play
        assertFalse(audio.isFinishing());
        // The label still reads the play string, so the button did not switch to a playing state
        // after the failure.
        assertEquals(audio.getString(R.string.audio_lesson_play), play.getText().toString());
    }
}
