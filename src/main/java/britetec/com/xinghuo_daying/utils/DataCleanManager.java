package britetec.com.xinghuo_daying.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache (its internal and external cache folders) for the settings screen: its size for
 * display ("12.50M") and emptying it.
 */
public class DataCleanManager {

    public static String getApplicationDataSize(Context context) {
        long size = GetFileSizeUtil.getInstance().getFileSizes(context.getCacheDir())
                + GetFileSizeUtil.getInstance().getFileSizes(context.getExternalCacheDir());
        String formatted = GetFileSizeUtil.FormetFileSize(size);
        return size < 1 ? "0" + formatted : formatted;
    }

    public static void cleanApplicationData(Context context) {
        cleanDirectory(context.getCacheDir());
        cleanDirectory(context.getExternalCacheDir());
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void cleanDirectory(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                GetFileSizeUtil.deleteDir(child);
            }
        }
    }
}
