package britetec.com.xinghuo_daying2.ui.main.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The course recommendation list the home menu "课程推荐" opens: it shows the menu's title and the tabs of the menu's key,
 * and the first tab lists its own courses only. */
@RunWith(StubServerTestRunner.class)
public class LessonRecListTest {
    @Test
    public void showsTheMenusTabsAndTheCoursesOfTheFirst() throws Exception {
        // what Grade1Fragment1.goMenuType passes for the menu type "10016003909571888011"
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LessonRecListActivity3.class)
                .putExtra(LessonRecListActivity3.KEY, "1")
                .putExtra(LessonRecListActivity3.GRADE_KEY, "1")
                .putExtra(LessonRecListActivity3.TITLE, "课程推荐"));
        // the pager makes the first tab's page once laid out; the page then asks for its courses
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.settle();
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.layOut(list.findViewById(R.id.rlv_lessons));

        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("课程推荐"));
        // the menu's tabs, the first one's courses
        assertTrue(texts.toString(), texts.contains("四级专属") && texts.contains("六级专属"));
        assertTrue(texts.toString(), texts.contains("正在听  四级听力开班课 第1讲") && texts.contains("1320人已收听"));
        assertFalse(texts.toString(), texts.contains("610人已收听"));
    }
}
