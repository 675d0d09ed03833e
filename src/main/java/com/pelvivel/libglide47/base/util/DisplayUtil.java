package com.pelvivel.libglide47.base.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.pelvivel.libutils.device.DeviceUtil;

/**
 * Screen size and dp conversions.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return DeviceUtil.dip2px(context, dpValue);
    }

    /** The width of the activity's display in px. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
