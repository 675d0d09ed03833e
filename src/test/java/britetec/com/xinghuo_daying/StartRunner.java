package britetec.com.xinghuo_daying;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command (mvn -Pstart test): starts the stand-in server (stubs/server) and points the app at it,
 * starts the program, prints its first screen, saves a screenshot.
 */
@RunWith(StubServerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @Test
    public void start() throws Exception {
        Activity activity = ProgramStart.launch();
        View root = activity.getWindow().getDecorView();
        // a phone's screen (1080x1920): the window is laid out before its texts and picture are taken
        ProgramStart.layOut(root);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : ProgramStart.visibleTexts(root)) {
            System.out.println("  " + text);
        }
        ProgramStart.screenshot(root, "target/screen.png");
        System.out.println("Screenshot: target/screen.png");
        System.out.println("Stand-in server: " + StubServer.shared().baseUrl() + ", " + StubServer.shared().requests.size()
                + " requests answered");
    }
}
