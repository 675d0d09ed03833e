package com.example.libxhutils.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.os.SystemClock;

/**
 * Small helpers shared by the screens.
 */
public final class XHUtils {

    /**
     * Clicks closer together than this are ignored by isFastClick.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private XHUtils() {
    }

    /**
     * True when the text contains at least one Chinese (CJK) character; false for null.
     */
    public static boolean isChineseCharacter(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static int dip2px(Context context, float dp) {
        return com.pelvivel.libutils.device.DeviceUtil.dip2px(context, dp);
    }

    /**
     * Width of the activity's display in px.
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Height of the activity's display in px.
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * True when the click may go ahead: at least MIN_CLICK_INTERVAL ms after the last one that
     * went ahead. A repeated tap inside that time gives false.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Wraps an HTML fragment in a full page for a WebView: viewport at device width, zoom off,
     * images no wider than the page. A null fragment gives an empty body.
     */
    public static String formatHTML(String content) {
        return "<!doctype html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n"
                + "<style>\nimg { max-width: 100% !important; height: auto !important; }\n</style>\n"
                + "</head>\n<body>\n" + (content == null ? "" : content) + "\n</body>\n</html>";
    }

    private static long lastClickTimeMini = -200;

    /**
     * isFastClick with a shorter interval (200 ms), for taps that follow each other quickly (the
     * word chips of the listening exercises): true when the tap counts.
     */
    public static boolean isFastClickMINI() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTimeMini >= 200) {
            lastClickTimeMini = now;
            return true;
        }
        return false;
    }
}
