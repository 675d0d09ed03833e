/*
 * Opens the photo task page by its action with a task parsed from JSON by Gson, passed as the
 * data1 extra with entryType 1, and checks what the page shows. One test taps the submit control
 * with no photo and checks that the page neither finishes nor starts another screen. The other
 * gives the task a null image list instead of an empty one and checks that the title and question
 * still show. No state reset runs between these tests.
 */
package britetec.com.xinghuo_daying2.ui.paizhao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** Photo tasks: the task's page shows its title and question; it is handed in only with a photo. */
@RunWith(StubServerTestRunner.class)
public class PhotoTest {
    @Test
    public void aPhotoTaskShowsItsQuestionAndIsNotHandedInWithoutAPhoto() throws Exception {
        // Here images is an empty array; the second test differs only by giving null, the case the
        // page must survive.
        KkbTaskDetailResponse task = new Gson().fromJson("{\"taskKey\":\"pt1\",\"name\":\"第1讲 作业\",\"netCourseKey\":\"k1\","
                + "\"title\":\"拍照作业：高频核心词默写\",\"questionStem\":\"默写本讲 10 个核心词并拍照上传\",\"images\":[]}",
                KkbTaskDetailResponse.class);
        // what Lesson2Detail.toPz3 starts for a lesson's photo task
        Activity page = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.PzAct3")
                .putExtra("data1", task).putExtra("entryType", "1"));

        List<String> texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("拍照作业：高频核心词默写") && texts.contains("默写本讲 10 个核心词并拍照上传"));

        // Clicked while the task holds no image, so the page refuses to hand it in.
        page.findViewById(R.id.tv_sub113).performClick();
        // "请上传图片": the task stays open and nothing is handed on
        assertFalse(page.isFinishing());
        // Null means the application recorded no started activity after the click.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPhotoTaskWhoseImageListIsNullStillOpens() throws Exception {
        KkbTaskDetailResponse task = new Gson().fromJson("{\"taskKey\":\"h8xpt2\",\"name\":\"第2讲 作业\",\"netCourseKey\":\"k1\","
                + "\"title\":\"拍照作业：段落翻译\",\"questionStem\":\"翻译本讲段落并拍照上传\",\"images\":null}",
                KkbTaskDetailResponse.class);
        Activity page = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.PzAct3")
                .putExtra("data1", task).putExtra("entryType", "1"));

        List<String> texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("拍照作业：段落翻译") && texts.contains("翻译本讲段落并拍照上传"));
    }
}
