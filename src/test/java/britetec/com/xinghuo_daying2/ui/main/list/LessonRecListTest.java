package britetec.com.xinghuo_daying2.ui.main.list;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The course recommendation list the home menu "课程推荐" opens: it shows the menu's title while it loads the categories of the menu's key. */
@RunWith(StubServerTestRunner.class)
public class LessonRecListTest {
    @Test
    public void showsTheMenusTitleWhileLoadingItsCategories() throws Exception {
        // what Grade1Fragment1.goMenuType passes for the menu type "10016003909571888011"
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LessonRecListActivity3.class)
                .putExtra(LessonRecListActivity3.KEY, "1")
                .putExtra(LessonRecListActivity3.GRADE_KEY, "1")
                .putExtra(LessonRecListActivity3.TITLE, "课程推荐"));
        ShadowLooper.idleMainLooper();

        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("课程推荐"));
        // the categories are being asked for: the list shows its loading notice meanwhile
        assertTrue(texts.toString(), texts.contains("正在加载...."));
    }
}
