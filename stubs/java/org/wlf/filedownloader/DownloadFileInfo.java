// Stand-in for the FileDownloader library (org.wlf.filedownloader), not served by any registry: only the members this app calls.
package org.wlf.filedownloader;

/** A download's record: its file name, sizes and status. */
public class DownloadFileInfo {

    private String fileName;
    private long downloadedSize;
    private long fileSize;
    private int status;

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
