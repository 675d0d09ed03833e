/*
 * Vibrates the device for the given milliseconds through the activity's vibrator service.
 */
package britetec.com.xinghuo_daying.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * A short buzz of the device's vibrator.
 */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing when the service lookup returns null.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
