/*
 * Converts density-independent pixels to screen pixels using the display density.
 */
package com.pelvivel.libutils.device;

import android.content.Context;

/**
 * Screen size conversions.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
