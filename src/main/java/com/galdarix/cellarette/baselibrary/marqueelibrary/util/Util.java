/*
 * Both public getters fill a new DisplayMetrics from the default display of the activity's window
 * manager and read one field of it, so every call queries the display again.
 */
package com.galdarix.cellarette.baselibrary.marqueelibrary.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's window, in pixels.
 */
public final class Util {

    private Util() {
    }

    public static int getWindowWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
