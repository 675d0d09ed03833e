package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Lesson lists: a lesson special opens with its title and the lessons of its tab; a lesson opens its detail. */
@RunWith(StubServerTestRunner.class)
public class LessonListsTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aSpecialListsTheLessonsOfItsTab() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the home lesson list (LessonListFragment2) starts for an item of dataType "1"
        Activity special = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.LessonAct1")
                .putExtra("key", "sp1").putExtra("name", "四级冲刺专题").putExtra("rvitem", 1)
                .putExtra("from", 1).putExtra("title_vis", 0).putExtra("bg_vis", 0));
        assertEquals(LessonAct1.class, special.getClass());
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/netSpecialHome?specialKey=sp1"));

        // netcourse/netSpecialHome: one tab, 听力专项; the tab pages are set up 100 ms later and read
        // netcourse/specialTabNets: the two courses of the tab
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ProgramStart.settle();
        ProgramStart.layOut(special.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(special.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级冲刺专题"));
        assertTrue(texts.toString(), texts.contains("四级听力突破") && texts.contains("六级写作与翻译"));

        // a row opens its lesson from its title area (the adapter listens on the row parts, not on the texts)
        ProgramStart.tap(ProgramStart.rowOf(special, "六级写作与翻译", britetec.com.xinghuo_daying2.R.id.top));
        Intent detail = Shadows.shadowOf(special).getNextStartedActivity();
        assertEquals(special.getPackageName() + ".hs.act.LessonDetailActivity", detail.getAction());
        assertEquals("k3", detail.getStringExtra("key"));
    }

    @Test
    public void aTabWhoseLessonsCannotBeReachedStopsLoadingAndSaysSo() throws Exception {
        ProgramStart.launch();
        Activity special = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.LessonAct1")
                .putExtra("key", "sp1").putExtra("name", "四级冲刺专题").putExtra("rvitem", 1).putExtra("from", 1));
        // the tab's lessons are asked for (100 ms later) at an address where no server answers
        String address = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm();
        BanbenCommonUtilszbiz1.INSTANCE.setDizhi1_comm("http://127.0.0.1:1/");
        try {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            ProgramStart.settle();
        } finally {
            BanbenCommonUtilszbiz1.INSTANCE.setDizhi1_comm(address);
        }
        ProgramStart.layOut(special.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(special.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("没有网络了,检查一下吧") && !texts.contains("正在加载...."));
    }

    /**
     * The floating advert of a special (the h8t_float advert of data.json) dragged and let go snaps to the edge in
     * 300 ms; leaving the page at once takes the float off the window and the snap's remaining frames do not crash.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void leavingRightAfterDraggingTheFloatingAdvertTakesItAwayWithoutACrash() throws Exception {
        Activity main = ProgramStart.launch();
        ActivityController<LessonAct1> controller = Robolectric.buildActivity(LessonAct1.class,
                new Intent(main.getPackageName() + ".hs.act.LessonAct1").putExtra("key", "sp1").putExtra("name", "四级冲刺专题")
                        .putExtra("ADV_TYPE", "h8t_float").putExtra("ADV_POSITION", "5")).setup();
        ProgramStart.settle();
        // the tab pages are set up 100 ms later (as in the test above)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ProgramStart.settle();
        Activity special = controller.get();
        ViewGroup decor = (ViewGroup) special.getWindow().getDecorView();
        ProgramStart.layOut(decor);
        ShadowLooper.idleMainLooper();
        View floating = decor.findViewById(com.pelvivel.appcommon.R.id.imgFloat);
        assertTrue("the advert's float is shown", floating != null && floating.isShown());
        View root = (View) floating.getParent();

        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 900, 1200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 500, 1100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 500, 1100, 0));
        // back at once, before the snap to the edge has ended
        special.onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        assertNull("the float left with the page", decor.findViewById(com.pelvivel.appcommon.R.id.imgFloat));
    }
}
