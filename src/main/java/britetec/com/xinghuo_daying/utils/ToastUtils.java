/*
 * Shows a short toast on the given context, then may pass the same toast to the analytics agent.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * A short toast from the given screen.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        // The agent receives the already shown toast only when its check against Toast.show()
        // passes.
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }
}
