/*
 * Gives two locations for one skin package file: a fixed path in the app's external files folder,
 * and a path a helper returns for the same file name under the assets folder 'apks/'.
 */
package com.example.appxhmy;

import android.content.Context;

import com.pelvivel.libskin.skinbase.util.BaseApp3;
import com.pelvivel.libskin.skinbase.util.FitAndroidAssetsToCacheUtil3;

import java.io.File;

public class MineSkinConfig1 {
    private static final String SKIN_PACK = "skin-pack-making1.apk";//皮肤包名不用变
    /**
     * Computed once when the class loads, so BaseApp3 must already hold the application before
     * first use.
     */
    private static final String FOLDER_PATH = BaseApp3.get().getExternalFilesDir(null).getAbsolutePath() + File.separator;
    public static final String PATH = FOLDER_PATH + SKIN_PACK;

    //获取assets下的皮肤包
    public static String getPath(Context context) {
        //获取assets中的assets下的皮肤包
        return FitAndroidAssetsToCacheUtil3.getAssetsHuanCunLujing(context,SKIN_PACK,"apks/").getAbsolutePath();
    }
}
