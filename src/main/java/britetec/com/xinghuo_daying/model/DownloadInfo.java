/*
 * Parcelable record of one video download: ids, names, definition, progress, a status code and a
 * creation date. Two constructors fill the core fields, and the second also stores the definition
 * number as a string. liveCcRecordOffline, liveDownloadType, nativeId, progress, progressText and
 * status can be changed afterward through setters. getStatusInfo maps the status code to a display
 * label. writeToParcel and the Parcel constructor must keep the same field order for a record to
 * round-trip.
 */
package britetec.com.xinghuo_daying.model;

import android.os.Parcel;
import android.os.Parcelable;

import britetec.com.xinghuo_daying.cclive.UnZiper;

public class DownloadInfo implements Parcelable {
    private String definition;
    private String liveCcRecordOffline;
    private int liveDownloadType;
    private String nativeId;
    private String ncName;
    private int progress;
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
        this.progress = progress;
        this.progressText = progressText;
        this.status = status;
        this.createTime = createTime;
    }

    public DownloadInfo(String videoId, String title, String ncName, int progress, String progressText, int status,
                        java.util.Date createTime, int definition) {
        this(videoId, title, ncName, progress, progressText, status, createTime);
        // The int definition is kept as its decimal text, so 2 becomes "2". The shorter
        // constructor leaves definition null.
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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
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

    /** The status as the lists show it. */
    public String getStatusInfo() {
        // Codes 400 and UnZiper.ZIP_FINISH share one label. Switch labels must differ, so
        // ZIP_FINISH is a constant other than 100 to 400. Any code not listed, such as 0, gets the
        // default label.
        switch (status) {
            case 100:
                return "等待中";
            case 200:
                return "下载中";
            case 300:
                return "暂停中";
            case 400:
            case UnZiper.ZIP_FINISH:
                return "已下载";
            default:
                return "下载失败";
        }
    }

    /** Records travel to the download service in intents. */
    protected DownloadInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Adding, removing or
        // reordering a field on one side only would shift every later value.
        definition = in.readString();
        liveCcRecordOffline = in.readString();
        liveDownloadType = in.readInt();
        nativeId = in.readString();
        ncName = in.readString();
        progress = in.readInt();
        progressText = in.readString();
        status = in.readInt();
        title = in.readString();
        videoId = in.readString();
        // -1 stands for no date, matching writeToParcel; any other value becomes a Date with those
        // epoch milliseconds.
        long time = in.readLong();
        createTime = time == -1 ? null : new java.util.Date(time);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(definition);
        dest.writeString(liveCcRecordOffline);
        dest.writeInt(liveDownloadType);
        dest.writeString(nativeId);
        dest.writeString(ncName);
        dest.writeInt(progress);
        dest.writeString(progressText);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(videoId);
        // A null createTime is written as -1, so the long slot is always present and the reader
        // stays aligned.
        dest.writeLong(createTime == null ? -1 : createTime.getTime());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR; it rebuilds records through the Parcel
     * constructor and sizes arrays for typed array reads.
     */
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
