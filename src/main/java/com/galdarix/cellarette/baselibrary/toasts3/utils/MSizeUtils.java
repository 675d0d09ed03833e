package com.galdarix.cellarette.baselibrary.toasts3.utils;

import android.content.Context;

/**
 * Size conversions for the toast and popup views.
 */
public class MSizeUtils {

    private MSizeUtils() {
    }

    /**
     * dp to px of the context's screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
