/*
 * Lets an activity's content extend under the status bar by making the bar transparent and the
 * layout fullscreen. It also reports the bar's height in pixels, which callers can use to pad
 * their top views.
 */
package com.pelvivel.libmlkitscanner.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw under a transparent status bar, and tells how tall that bar is.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding the bar-background flag are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays content out beneath the bar, and LAYOUT_STABLE keeps the insets
        // steady when system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static int getStatusBarHeight(Context context) {
        // The platform's status_bar_height dimen is looked up by name; if it is missing, the id is
        // 0 and the height returned is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
