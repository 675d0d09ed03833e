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

import stubserver.StubServer;

/** The whiteboard "my lesson" screen: opened with a lesson's key, it shows the lesson only when the server says the user owns it. */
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
}
