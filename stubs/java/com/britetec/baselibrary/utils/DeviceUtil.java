// Stand-in for the britetec base library's device helpers (com.britetec.baselibrary.utils), not served by any registry: only the members this app calls.
package com.britetec.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

    /** The phone's IMEI: reading it needs a permission ordinary apps no longer get, so it is empty. */
    public static String getDeviceIMEI(Context context) {
        return "";
    }

    /** The SIM's IMSI: likewise not readable, so it is empty. */
    public static String getDeviceIMSI(Context context) {
        return "";
    }

    /** The installed app's version code. */
    public static int getLocalVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The screen's width in pixels. */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp in pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The installed app's version name. */
    public static String getLocalVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
