package com.ads.demo;

import android.content.Context;
import android.util.DisplayMetrics;

public class UiUtil {

    /** Screen width in dp; a density of zero or less counts as 1. */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density <= 0 ? 1.0f : dm.density;
        return dm.widthPixels / density + 0.5f;
    }

    /** Screen height in dp; a density of zero or less counts as 1. */
    public static float getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density <= 0 ? 1.0f : dm.density;
        return dm.heightPixels / density + 0.5f;
    }
}
