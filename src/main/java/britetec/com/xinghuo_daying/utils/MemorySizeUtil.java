package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Whether the external storage has room for course downloads: at least 500 MB free.
 */
public class MemorySizeUtil {
    private static final long MIN_FREE_BYTES = 500L * 1024 * 1024;

    public static boolean isEnough(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= MIN_FREE_BYTES;
    }
}
