/*
 * Each method passes its arguments straight to the same-named libxhutils method and returns that
 * result unchanged.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;

/**
 * The earlier version's name for the screen-size helpers of {@link com.example.libxhutils.utils.DeviceUtil}.
 */
public final class DeviceUtil {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * static calls.
     */
    private DeviceUtil() {
    }

    public static float dp2px(Context context, float dp) {
        return com.example.libxhutils.utils.DeviceUtil.dp2px(context, dp);
    }

    public static int getDeviceWidth(Context context) {
        return com.example.libxhutils.utils.DeviceUtil.getDeviceWidth(context);
    }

    public static int getDeviceHeight(Context context) {
        return com.example.libxhutils.utils.DeviceUtil.getDeviceHeight(context);
    }
}
