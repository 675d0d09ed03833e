package britetec.com.xinghuo_daying2.xiaobaiban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import britetec.com.xinghuo_daying2.R;

import stubserver.StubServer;

/**
 * The whiteboard "my lesson" screen: opened with a lesson's key, it shows the lesson (its replays) only when the server
 * says the user owns it.
 */
@RunWith(StubServerTestRunner.class)
public class MineLessonXBTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aWhiteboardLessonTheUserDoesNotOwnIsRefused() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the study tab's lesson list (NetClassLessonAction) starts for a whiteboard lesson
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonXBActivity")
                .putExtra("key", "k2"));
        assertEquals(MineLessonXBActivity.class, mine.getClass());
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getMyLessonDetail?key=k2"));

        assertEquals("您未购买此课程", ShadowToast.getTextOfLatestToast());
        assertTrue("the screen leaves", mine.isFinishing());
    }

    @Test
    public void anOwnedWhiteboardLessonShowsItsReplays() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the account owns k1: its study plan tab lists the first level's replays, chapter by chapter
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonXBActivity")
                .putExtra("key", "k1"));
        ProgramStart.layOut(mine.getWindow().getDecorView()); // the pages' fragments start and ask for their lists
        ProgramStart.settle();
        ProgramStart.layOut(mine.getWindow().getDecorView());

        assertTrue(ProgramStart.visibleTexts(mine.getWindow().getDecorView()).toString(),
                ProgramStart.visibleTexts(mine.getWindow().getDecorView()).contains("第1讲 高频动词"));
    }

    @Test
    public void aReplaysPrepareButtonAsksForItsPrepareMaterial() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonXBActivity")
                .putExtra("key", "k1"));
        ProgramStart.layOut(mine.getWindow().getDecorView());
        ProgramStart.settle();
        ProgramStart.layOut(mine.getWindow().getDecorView());

        // its chapter's row: the lesson's 作业 (a work, no specials) is worded under its title, its state in it; the 专项
        // it lacks shows no state of its own
        android.view.View row = lessonRow(mine, "第1讲 高频动词");
        java.util.List<String> texts = ProgramStart.visibleTexts(row);
        assertTrue(texts.toString(), texts.indexOf("第1讲 高频动词") < texts.indexOf("作业"));
        android.view.View work = row.findViewById(R.id.ctl_work);
        assertTrue(ProgramStart.visibleTexts(work).toString(), ProgramStart.visibleTexts(work).contains("作业") && work.findViewById(R.id.tv_3_state).isShown());
        assertTrue(!row.findViewById(R.id.tv_special_state).isShown());
        // each state word stands in its step
        assertTrue(statesInTheirSteps(row).toString(), statesInTheirSteps(row).stream().allMatch(state -> state.matches("(预习|课堂学习|专项|作业) .+")));

        // the lesson row's 预习 (its only row in k1's list) runs the prepare step, not the special exercise's
        ProgramStart.tap(ProgramStart.rowOf(mine, "第1讲 高频动词", R.id.rlv_lessons).findViewById(R.id.ctl_b_pre));
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getPrepareList?courseKey=k1&videoKey=r11"));
    }

    @Test
    public void anUngroupedLevelsPdfPrepareOpensItsHandoutsPage() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // k5, the account's whiteboard course: its level's lessons are in no chapter, so the list is flat
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonXBActivity")
                .putExtra("key", "k5"));
        ProgramStart.layOut(mine.getWindow().getDecorView());
        ProgramStart.settle();
        ProgramStart.layOut(mine.getWindow().getDecorView());
        ProgramStart.clickText(mine, "按时间");
        ((androidx.recyclerview.widget.RecyclerView) mine.findViewById(R.id.rlv_lessons)).scrollToPosition(0); // up to its header
        ProgramStart.layOut(mine.getWindow().getDecorView());
        ProgramStart.clickText(mine, "按套餐"); // back by package: the virtual chapter again gives the flat list
        ProgramStart.layOut(mine.getWindow().getDecorView());
        // with no lesson played yet, the first is marked as the one to go on with
        assertEquals(android.view.View.VISIBLE, ProgramStart.rowOf(mine, "第1讲 主谓宾", R.id.rlv_lessons)
                .findViewById(R.id.img_location).getVisibility());
        // it has no specials: no 专项
        assertEquals(android.view.View.GONE, ProgramStart.rowOf(mine, "第1讲 主谓宾", R.id.rlv_lessons)
                .findViewById(R.id.ctl_special).getVisibility());

        // its 预习 is a PDF handout (type 6): once common/getResourceInfo answers, its link opens as a web page
        ProgramStart.rowOf(mine, "第1讲 主谓宾", R.id.rlv_lessons).findViewById(R.id.ctl_b_pre).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /common/getResourceInfo?key=rpdf5&source=1.3"));
        Intent page = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals("com.pelvivel.appcommon.webviews.WebViewActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("web/prepare/r51"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLessonToGoOnWithIsTheOneWatchedLast() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        // k5, the account's whiteboard course: until one of its lessons is watched the first is the one to go on with
        Activity course = enterTheCourse(main);
        assertEquals(android.view.View.VISIBLE, lessonRow(course, "第1讲 主谓宾").findViewById(R.id.img_location).getVisibility());
        assertEquals(android.view.View.GONE, lessonRow(course, "第2讲 定状补").findViewById(R.id.img_location).getVisibility());
        // the second has no preparation, special or work: its row shows none of 预习, 专项 and 作业; the first shows its 预习
        java.util.List<String> none = ProgramStart.visibleTexts(lessonRow(course, "第2讲 定状补"));
        assertTrue(none.toString(), !none.contains("预习") && !none.contains("专项") && !none.contains("作业"));
        android.view.View first = lessonRow(course, "第1讲 主谓宾");
        java.util.List<String> firstTexts = ProgramStart.visibleTexts(first);
        assertTrue(firstTexts.toString(), firstTexts.contains("预习"));
        // each state word stands in its step; the second's own state shows in its 课堂学习 alone
        assertTrue(statesInTheirSteps(first).toString(), statesInTheirSteps(first).stream().allMatch(state -> state.matches("(预习|课堂学习|专项|作业) .+")));
        java.util.List<String> own = statesInTheirSteps(lessonRow(course, "第2讲 定状补"));
        assertTrue(own.toString(), own.size() == 1 && own.get(0).startsWith("课堂学习 "));
        // below its own title, not above it as if the previous lesson's
        int[] title = new int[2], pre = new int[2];
        first.findViewById(R.id.tv_title).getLocationInWindow(title);
        first.findViewById(R.id.ctl_b_pre).getLocationInWindow(pre);
        assertTrue(title[1] + " " + pre[1], title[1] < pre[1]);

        // the second watched (netcourse/recordPlayLog): the course opened again marks it (netcourse/getListByLevel)
        watch(course, "第2讲 定状补");
        course = enterTheCourse(main);
        assertEquals(android.view.View.GONE, lessonRow(course, "第1讲 主谓宾").findViewById(R.id.img_location).getVisibility());
        assertEquals(android.view.View.VISIBLE, lessonRow(course, "第2讲 定状补").findViewById(R.id.img_location).getVisibility());

        // the first watched again: the mark goes back to it
        watch(course, "第1讲 主谓宾");
        course = enterTheCourse(main);
        assertEquals(android.view.View.VISIBLE, lessonRow(course, "第1讲 主谓宾").findViewById(R.id.img_location).getVisibility());
        assertEquals(android.view.View.GONE, lessonRow(course, "第2讲 定状补").findViewById(R.id.img_location).getVisibility());
    }

    /** The study tab's 进入学习 of the account's whiteboard course (小白板四级语法课): its screen, laid out. */
    private static Activity enterTheCourse(Activity main) throws Exception {
        ProgramStart.forgetLastTap();
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(main, "小白板四级语法课", R.id.ll719).findViewById(R.id.ctl_content21));
        Activity course = ProgramStart.open(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MineLessonXBActivity.class, course.getClass());
        ProgramStart.layOut(course.getWindow().getDecorView()); // the pages' fragments start and ask for their lists
        ProgramStart.settle();
        ProgramStart.layOut(course.getWindow().getDecorView());
        return course;
    }

    /** A lesson's row (the list's child that holds its title). */
    private static android.view.View lessonRow(Activity course, String title) {
        android.view.View row = ProgramStart.rowOf(course, title, R.id.rlv_lessons);
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            android.view.View child = ((android.view.ViewGroup) row).getChildAt(i);
            if (ProgramStart.visibleTexts(child).contains(title)) {
                return child;
            }
        }
        throw new AssertionError("no row of " + title);
    }

    /** Each state word (未学习, 继续学习, 已完成) a row shows, after the text shown before it: its step's name. */
    private static java.util.List<String> statesInTheirSteps(android.view.View row) {
        java.util.List<String> texts = ProgramStart.visibleTexts(row), states = new java.util.ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            if (java.util.List.of("未学习", "继续学习", "已完成").contains(texts.get(i))) {
                states.add((i == 0 ? "" : texts.get(i - 1)) + " " + texts.get(i));
            }
        }
        return states;
    }

    /** Taps a lesson's row, plays its replay room a second and leaves it by 返回, and leaves the course by back. */
    private static void watch(Activity course, String title) throws Exception {
        ProgramStart.tap(lessonRow(course, title));
        Intent toRoom = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> room = org.robolectric.Robolectric.buildActivity(
                Class.forName(course.getPackageManager().resolveActivity(toRoom, 0).activityInfo.name).asSubclass(Activity.class), toRoom).setup();
        ProgramStart.settle();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ProgramStart.clickText(room.get(), "返回");
        room.pause().stop().destroy();
        ProgramStart.settle();
        course.onBackPressed();
        ProgramStart.settle();
    }
}
