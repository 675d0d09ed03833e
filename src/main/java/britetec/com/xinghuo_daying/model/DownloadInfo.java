package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class DownloadInfo implements Serializable {
    private String definition;
    private String liveCcRecordOffline;
    private int liveDownloadType;
    private String nativeId;
    private String ncName;
    private String progress;
    private String progressText;
    private int status;
    private String title;
    private String videoId;
    private java.util.Date createTime;

    public DownloadInfo(String videoId, String title, String ncName, int progress, String progressText, int status,
                        java.util.Date createTime) {
        this.videoId = videoId;
        this.title = title;
        this.ncName = ncName;
        this.progress = String.valueOf(progress);
        this.progressText = progressText;
        this.status = status;
        this.createTime = createTime;
    }

    public DownloadInfo(String videoId, String title, String ncName, int progress, String progressText, int status,
                        java.util.Date createTime, int definition) {
        this(videoId, title, ncName, progress, progressText, status, createTime);
        this.definition = String.valueOf(definition);
    }

    public String getDefinition() {
        return definition;
    }

    public String getLiveCcRecordOffline() {
        return liveCcRecordOffline;
    }

    public void setLiveCcRecordOffline(String liveCcRecordOffline) {
        this.liveCcRecordOffline = liveCcRecordOffline;
    }

    public int getLiveDownloadType() {
        return liveDownloadType;
    }

    public void setLiveDownloadType(int liveDownloadType) {
        this.liveDownloadType = liveDownloadType;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getNcName() {
        return ncName;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

}
