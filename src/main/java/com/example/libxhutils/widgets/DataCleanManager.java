package com.example.libxhutils.widgets;

import android.content.Context;

import java.io.File;

/**
 * Clears stored app data on request (a push of type "16" asks for it): the app's databases and a
 * caller-named folder such as the downloads folder.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /** Deletes every file of the app's databases folder (/data/data/<package>/databases). */
    public static void cleanDatabases(Context context) {
        deleteFilesByDirectory(new File(context.getFilesDir().getParentFile(), "databases"));
    }

    /** Deletes the files under the given folder; a null or empty path does nothing. */
    public static void cleanCustomCache(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        deleteFilesByDirectory(new File(filePath));
    }

    /** Deletes the files (and sub-folders' files) of a folder, leaving the folder itself. */
    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }
}
