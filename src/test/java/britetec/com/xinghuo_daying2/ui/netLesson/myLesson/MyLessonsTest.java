package britetec.com.xinghuo_daying2.ui.netLesson.myLesson;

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

import stubserver.StubServer;

/** My lessons: a lesson opens as the user's own only when the server says it is owned; an unpaid one is refused. */
@RunWith(StubServerTestRunner.class)
public class MyLessonsTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aLessonTheServerSaysIsNotOwnedIsRefused() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the study tab's lesson list (NetClassLessonAction) starts for a lesson
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonActivity")
                .putExtra("key", "k2"));
        assertEquals(MineLessonActivity.class, mine.getClass());
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getMyLessonDetail?key=k2"));

        // netcourse/getMyLessonDetail: isown 0
        assertEquals("您未购买此课程", ShadowToast.getTextOfLatestToast());
        assertTrue("the screen leaves", mine.isFinishing());
    }
}
