// Stand-in for the FileDownloader library (org.wlf.filedownloader), not served by any registry: only the members this app calls.
package org.wlf.filedownloader;

/** A download's record: its address, file name, sizes and status (2 downloading, 4 failed, 5 completed, as the library's). */
public class DownloadFileInfo {

    final String url;
    final String saveDir;
    private String fileName;
    volatile long downloadedSize;
    volatile long fileSize;
    volatile int status;

    DownloadFileInfo(String url, String saveDir, String fileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public long getFileSizeLong() {
        return fileSize;
    }

    public int getStatus() {
        return status;
    }
}
