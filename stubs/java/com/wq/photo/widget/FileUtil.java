// Stand-in for the photo picker's FileUtil (com.wq.photo.widget), not served by any registry: only the members this app calls.
package com.wq.photo.widget;

import java.io.File;

/** File helpers. */
public class FileUtil {

    /** Deletes the folder at path with everything in it; true when it is gone. */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
