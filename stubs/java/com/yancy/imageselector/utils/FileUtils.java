// Stand-in for ImageSelector's FileUtils (com.yancy.imageselector), not served by any registry: only the members this app calls.
package com.yancy.imageselector.utils;

import java.io.File;

/** Checks on downloaded files. */
public class FileUtils {

    /** Whether the downloaded file at path is there. */
    public static boolean isDownload(String path) {
        return path != null && new File(path).isFile();
    }

    /** Whether the download folder of a listening paper at path is there and holds files. */
    public static boolean listen_isDownload(String path) {
        if (path == null) {
            return false;
        }
        String[] files = new File(path).list();
        return files != null && files.length > 0;
    }
}
