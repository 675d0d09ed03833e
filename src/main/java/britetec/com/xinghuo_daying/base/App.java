package britetec.com.xinghuo_daying.base;

import android.app.Activity;
import android.content.ContextWrapper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

/**
 * The earlier version's application-wide state. The program's Application is MyApp, so this is a
 * context over it (getAppContext) that also carries what the earlier screens share: the extras of
 * the screen opened through TRouter, the share labels, and the service-error lock.
 */
public class App extends ContextWrapper {

    private static App instance;

    /** Extras handed to the screen TRouter.go opens. */
    public HashMap mCurActivityExtra;

    /** Labels of the report being shared (set before sharing). */
    public static String shareType;
    public static String sharePart;

    /** When the service-error screen was last opened, and whether it is showing. */
    public static long time;
    public static boolean lockIsShow;

    private App() {
        super(Utils.getApp());
    }

    public static synchronized App getAppContext() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /** The activity in front, or null when none is open. */
    public Activity getCurActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** Whether an activity of this class is open. */
    public static boolean isExistMainActivity(Class<? extends Activity> activity) {
        return ActivityUtils.isActivityExistsInStack(activity);
    }
}
