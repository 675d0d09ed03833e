package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishWriteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

/** Kaoyan lessons: a course's writing training opens on its essay page, whose training starts with the catalog's first level. */
@RunWith(StubServerTestRunner.class)
public class KaoyanLessonsTest {
    @Test
    public void theEssayTrainingOpensOnItsFirstLevel() throws Exception {
        // the intent the course list (CourseListFragment) starts for a writing lesson (type 3 item)
        Activity writing = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.SpecialEnglishActivity")
                .putExtra("videoKey", "kv1").putExtra("type", "2").putExtra("exercisesType", "2")
                .putExtra("title", "考研英语写作").putExtra("title1", "大"));
        List<String> texts = ProgramStart.visibleTexts(writing.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("大作文黄金句型带练+专属定制模版"));

        Fragment page = ((FragmentActivity) writing).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpecialEnglishWriteFragment).findFirst().get();
        page.requireView().findViewById(R.id.tv_2).performClick();
        Intent training = Shadows.shadowOf(writing).getNextStartedActivity();
        assertEquals("大作文", training.getStringExtra("title"));
        Activity levels = ProgramStart.open(training);

        // exercises/getExercisesCatalogList of the lesson's video
        ProgramStart.layOut(levels.findViewById(R.id.rv_list));
        texts = ProgramStart.visibleTexts(levels.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("大作文") && texts.contains("第1关") && texts.contains("基础句型"));
        assertEquals(texts.toString(), "立即学习", texts.get(texts.indexOf("第1关") - 1));
    }
}
