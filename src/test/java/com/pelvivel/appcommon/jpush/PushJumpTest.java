/*
 * Replays a tapped notification through JPushReceiver while a book list is open, and checks the
 * intent the receiver starts. The test launches the program, opens BookListActivityNew2 for one
 * grade, then empties the intents already recorded on the application's shadow so the next one
 * read comes from the receiver. Finally it hands the receiver a notification-opened intent whose
 * JSON extra names type 18 and a different grade.
 */
package com.pelvivel.appcommon.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import cn.jpush.android.api.JPushInterface;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** A tapped notification opens the screen its push names. */
@RunWith(StubServerTestRunner.class)
public class PushJumpTest {
    /**
     * Resets the program to its first-start state on both sides of each test.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aPushOfType18ReopensTheBookListThatIsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String action = app.getPackageName() + ".hs.act.BookListActivityNew2";
        ProgramStart.launch();
        ProgramStart.open(new Intent(action).putExtra("gradeKey", "532648787350438272").putExtra("gradeName", "英语四级"));
        ShadowApplication shadow = shadowOf(app);
        // getNextStartedActivity removes the intent it returns, so this loop empties the queue;
        // without it the check below would read an earlier start.
        while (shadow.getNextStartedActivity() != null) {
            // the screens started so far
        }

        // the receiver gets the tap with the application's context, as Android delivers it
        new JPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(
                JPushInterface.EXTRA_EXTRA, "{\"type\":\"18\",\"gradeKey\":\"532648976328999296\",\"gradeKeyName\":\"英语六级\"}"));

        Intent started = shadow.getNextStartedActivity();
        assertNotNull("no screen was started", started);
        assertEquals(action, started.getAction());
        // The key must be the pushed grade's, not the one the list was opened with.
        assertEquals("532648976328999296", started.getStringExtra("gradeKey"));
    }
}
