package com.ads.demo;

/**
 * App id and ad space ids of the BeiZi demo. The values are placeholders until the real ids of
 * the BeiZi account are filled in.
 */
public class Constants {
    public static final String APPID = "";
    public static final String SPACE_ID_SPLASH = "";
    public static final String SPACE_ID_NATIVE_TYPE_1 = "";
    public static final String SPACE_ID_NATIVEFLOAT = "";
    public static final String SPACE_ID_NATIVENOTIFICATION = "";
    public static final String SPACE_ID_REWARDEDVIDEO = "";
    public static final String SPACE_ID_BANNER = "";
    public static final String SPACE_ID_FULLSCREENVIDEO = "";
    public static final String SPACE_ID_DRAW = "";
}
