package britetec.com.xinghuo_daying2.ui.video;

import static org.junit.Assert.assertEquals;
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

        audio.findViewById(R.id.iv_back).performClick();
        assertTrue(audio.isFinishing());
    }
}
