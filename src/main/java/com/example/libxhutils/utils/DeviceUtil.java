package com.example.libxhutils.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion, from the context's display metrics.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Screen width in pixels.
     */
    public static int getDeviceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getDeviceHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Height in pixels of the activity's window content area (the screen height without the
     * status bar), or the screen height before the window is laid out.
     */
    public static int getFullActivityHeight(android.app.Activity activity) {
        android.view.View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        return getDeviceHeight(activity);
    }
}
