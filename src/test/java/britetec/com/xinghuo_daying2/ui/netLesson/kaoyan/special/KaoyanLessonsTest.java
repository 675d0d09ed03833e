package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Kaoyan lessons: a course's writing training opens on its essay page, whose training starts with the catalog's first level; a writing lesson's 专项 opens that page. */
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

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWritingLessonsSpecialOpensItsEssayPageAndItsTabsSwitch() throws Exception {
        // the study tab's 进入学习 of the account's kaoyan course k4
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.forgetLastTap();
        ProgramStart.layOut(main.getWindow().getDecorView());
        // on a busy machine the study list's answer may come after one settle has seen the stand-in idle
        for (long until = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < until
                && !ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("考研英语闯关营"); ) {
            ProgramStart.settle();
            ProgramStart.layOut(main.getWindow().getDecorView());
        }
        ProgramStart.tap(ProgramStart.rowOf(main, "考研英语闯关营", R.id.ll719).findViewById(R.id.ctl_content21));
        Activity mine = ProgramStart.open(Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        for (int i = 0; i < 4; i++) { // the nested pages (level, course mode, replays) start and ask for their lists
            ProgramStart.layOut(mine.getWindow().getDecorView());
            ProgramStart.settle();
        }

        // r43's specials are a writing one (type 3): its 专项 opens the essay page with netcourse/getExercisesType's
        // title (field16), exam (field17) and essay (field18, "2" 作文)
        ProgramStart.tap(ProgramStart.rowOf(mine, "第3讲 长难句图解", R.id.ctl_item).findViewById(R.id.ctl_special));
        Activity writing = ProgramStart.open(ProgramStart.nextStarted(mine));
        ProgramStart.layOut(writing.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(writing.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("专项训练", "我的讲解", "英语一大作文：图画作文", "英语一作文黄金句型带练+专属定制模版")));

        // only the 作文 card shows; its 开始训练 opens the training titled by the exam
        assertFalse(writing.findViewById(R.id.ll_item_1).findViewById(R.id.tv_1).isShown());
        ProgramStart.tap(writing.findViewById(R.id.ll_item_2).findViewById(R.id.tv_2));
        Intent training = ProgramStart.nextStarted(writing);
        assertEquals("英语一作文", training.getStringExtra("title"));
        // its tab 我的讲解 turns the page to the user's templates
        android.view.View tab = writing.findViewById(R.id.cl_item_2);
        assertTrue(tab.getHeight() > 0);
        ProgramStart.tap(tab);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) writing.findViewById(R.id.view_pager)).getCurrentItem());

        // the training lists r43's levels under its title; each page's back arrow closes it
        Activity levels = ProgramStart.open(training);
        ProgramStart.layOut(levels.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(levels.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("英语一作文") == 0 && texts.contains("第1关") && texts.contains("基础句型"));
        // the first level's row opens its level screen, titled by the level on top
        android.view.View row = levels.findViewById(R.id.tv_true_num);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        ProgramStart.tap(row);
        Activity level = ProgramStart.open(ProgramStart.nextStarted(levels));
        android.view.View title = ProgramStart.onScreen(level, R.id.tv_title);
        assertTrue(title.getHeight() > 0 && "基础句型".equals(((android.widget.TextView) title).getText().toString()));
        for (Activity page : List.of(level, levels, writing)) {
            ProgramStart.tap(ProgramStart.find(page.findViewById(R.id.toolbar), android.widget.ImageButton.class));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLevelScreenRecreatedShowsItsLevelOnce() throws Exception {
        Activity writing = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.SpecialEnglishActivity")
                .putExtra("videoKey", "kv1").putExtra("type", "2").putExtra("exercisesType", "2")
                .putExtra("title", "考研英语写作").putExtra("title1", "大"));
        Fragment page = ((FragmentActivity) writing).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpecialEnglishWriteFragment).findFirst().get();
        page.requireView().findViewById(R.id.tv_2).performClick();
        Activity levels = ProgramStart.open(Shadows.shadowOf(writing).getNextStartedActivity());
        ProgramStart.layOut(levels.getWindow().getDecorView());
        android.view.View row = levels.findViewById(R.id.tv_true_num);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        ProgramStart.tap(row);

        // the level screen is made again (a turn of the device): its restored page stays the only one
        org.robolectric.android.controller.ActivityController<SpecialEnglishThreeActivity> level =
                org.robolectric.Robolectric.buildActivity(SpecialEnglishThreeActivity.class, ProgramStart.nextStarted(levels)).setup();
        ProgramStart.settle();
        level.recreate();
        ProgramStart.settle();
        assertEquals(1, level.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishThreeFragment).count());
    }
}
