package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1;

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
import org.robolectric.Shadows;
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
}
