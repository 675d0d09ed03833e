/*
 * Builds the URL of the document display page from the settings held in the DpConfig singleton and
 * the engine's Context. getPrefixUrl returns only the base address. getDocDpUrl makes the same
 * base choice and then appends query parameters for a live room or for a replay. Both methods read
 * the configuration on every call, so any change made beforehand applies to the next URL built.
 */
package com.bokecc.sdk.mobile.live.dp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.LiveConstants;
import com.bokecc.sdk.mobile.live.dp.DpConfig;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;

public class DocUrlUtils {

    private static final String TAG = "DocUrlUtils";

    /**
     * 文档地址头部
     */
    public static String getPrefixUrl(){
        ELog.i(TAG, "[getPrefixUrl]  []");
        // Kept when the engine has no Context, or when localisation is off and no online URL is
        // set.
        String url = LiveConstants.DEFAULT_URL;

        Context context = DWLiveEngine.getInstance().getContext();
        if (context != null) {
            if (DpConfig.getInstance().localEnabled.get()) {//开启本地化模式
                // A null localMode counts as any mode other than 2. In those modes a copy of the
                // page unpacked under the app's files directory is used when present, and the
                // bundled asset is used when it is not. Mode 2 always uses the asset.
                if (DpConfig.getInstance().localMode == null || DpConfig.getInstance().localMode.get() != 2) {
                    // For example, this resolves to <filesDir>/live_dp/dp/dp.html.
                    String dpPath = context.getFilesDir().getAbsolutePath() + File.separator + "live_dp" + File.separator + "dp/dp.html";
                    if (FileUtils.isPathAvailable(dpPath)) {
                        // Every local base ends in "?displayMode=", so the caller's display mode
                        // becomes the first parameter's value.
                        url = "file://" + dpPath + "?displayMode=";
                    } else {
                        url = "file:///android_asset/live_dp/dp.html?displayMode=";
                    }
                } else {
                    url = "file:///android_asset/live_dp/dp.html?displayMode=";
                }
            } else if (!DpConfig.getInstance().localEnabled.get() && !TextUtils.isEmpty(DpConfig.getInstance().onlineUrl)) {
                url = DpConfig.getInstance().onlineUrl;
            }
        }
        return url;
    }

    public static String getDocDpUrl(String type, String accountId, String roomId, String recordId,
                                     String waterMarkId, String openWater, String token, String documentDisplayMode) {
        ELog.i(TAG, "[getDocDpUrl]  [documentDisplayMode=" + documentDisplayMode + "]");
        // Same base selection as getPrefixUrl.
        String url = LiveConstants.DEFAULT_URL;
        Context context = DWLiveEngine.getInstance().getContext();
        if (context != null) {
            if (DpConfig.getInstance().localEnabled.get()) {//开启本地化模式
                if (DpConfig.getInstance().localMode == null || DpConfig.getInstance().localMode.get() != 2) {
                    String dpPath = context.getFilesDir().getAbsolutePath() + File.separator + "live_dp" + File.separator + "dp/dp.html";
                    if (FileUtils.isPathAvailable(dpPath)) {
                        url = "file://" + dpPath + "?displayMode=";
                    } else {
                        url = "file:///android_asset/live_dp/dp.html?displayMode=";
                    }
                } else {
                    url = "file:///android_asset/live_dp/dp.html?displayMode=";
                }
            } else if (!DpConfig.getInstance().localEnabled.get() && !TextUtils.isEmpty(DpConfig.getInstance().onlineUrl)) {
                url = DpConfig.getInstance().onlineUrl;
            }
        }
        // Type "1" builds a live-room URL and type "2" a replay URL. Any other type, including
        // null, returns the bare base.
        if("1".equals(type)){
            // For example, a local base with documentDisplayMode "1" gives
            // "...dp.html?displayMode=1". An online base gets the value appended directly to its
            // text.
            url = url + documentDisplayMode;
            // The current time in milliseconds goes into t, so the URL differs from one call to
            // the next.
            url = url + "&t=" + System.currentTimeMillis() + "&token=" + token;
            url = url + "&type=1&roomId="
                    + roomId + "&acountId=" + accountId + "&openWaterMark="
                    + openWater + "&roomWatermark="
                    + waterMarkId+ "&roomType=live";
        } else if ("2".equals(type)) {
            url = url + documentDisplayMode;
            // Replay carries recordId in addition to the live parameters, with the same values in
            // a different order.
            url = url + "&t=" + System.currentTimeMillis() + "&openWaterMark="
                    + openWater + "&roomWatermark=" + waterMarkId + "&token="
                    + token;
            url = url + "&type=2&roomId="
                    + roomId + "&acountId=" + accountId + "&recordId=" + recordId
                    + "&roomType=replay";
        }
        ELog.i(TAG, "getDocDpUrl:" + url);
        return url;
    }
}
