// Stand-in for the FileDownloader library (org.wlf.filedownloader), not served by any registry: only the members this app calls.
package org.wlf.filedownloader;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

/** A download engine; no downloads run on this machine, so a detect reports that the address cannot be reached. */
public class FileDownloader {

    public static void detect(String url, OnDetectBigUrlFileListener listener) {
        listener.onDetectUrlFileFailed(url, new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason("downloads are not available"));
    }

    public static void start(String url) {
    }

    public static void createAndStart(String url, String saveDir, String fileName) {
    }

    /** No downloads run here, so a registered listener is never called. */
    public static void registerDownloadStatusListener(org.wlf.filedownloader.listener.OnFileDownloadStatusListener listener) {
    }

    public static void unregisterDownloadStatusListener(org.wlf.filedownloader.listener.OnFileDownloadStatusListener listener) {
    }

    /** Removes a download (and its file when deleteDownloadedFile); nothing is downloaded here. */
    public static void delete(String url, boolean deleteDownloadedFile, Object listener) {
    }

    public static void delete(java.util.List<String> urls, boolean deleteDownloadedFile, Object listener) {
    }
}
