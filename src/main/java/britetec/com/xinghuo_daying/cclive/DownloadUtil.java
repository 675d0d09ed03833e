package britetec.com.xinghuo_daying.cclive;

import java.io.File;

/** Files of downloaded live lessons: a lesson's ".ccr" archive is unzipped into a folder of the same name. */
public class DownloadUtil {

    /** The folder the archive unzips into: its path without the extension. */
    public static String getUnzipDir(File file) {
        String path = file.getAbsolutePath();
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
