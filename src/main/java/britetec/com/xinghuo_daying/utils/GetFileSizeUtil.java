package britetec.com.xinghuo_daying.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders, their display form ("12.50K", "3.20M"), and deleting a folder with all
 * it holds.
 */
public class GetFileSizeUtil {
    private static GetFileSizeUtil instance;

    public static synchronized GetFileSizeUtil getInstance() {
        if (instance == null) {
            instance = new GetFileSizeUtil();
        }
        return instance;
    }

    /** The size in bytes of a file, or of everything inside a folder; 0 when it does not exist. */
    public long getFileSizes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /** Two decimals and a unit: B below 1 KB, then K, M, G (0 bytes gives ".00B"). */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "M";
        } else {
            return df.format((double) fileS / 1073741824) + "G";
        }
    }

    /** Deletes a file, or a folder with everything in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }
}
