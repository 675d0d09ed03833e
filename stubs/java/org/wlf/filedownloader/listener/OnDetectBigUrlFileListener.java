// Stand-in for the FileDownloader library (org.wlf.filedownloader), not served by any registry: only the members this app calls.
package org.wlf.filedownloader.listener;

/** Told what a detect of a download address found. */
public interface OnDetectBigUrlFileListener {

    void onDetectUrlFileExist(String url);

    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    /** Why a detect failed. */
    class DetectBigUrlFileFailReason extends Exception {
        public DetectBigUrlFileFailReason(String message) {
            super(message);
        }
    }
}
