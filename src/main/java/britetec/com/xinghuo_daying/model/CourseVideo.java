/*
 * Serializable course item that carries both recorded and live fields: ids, duration, liveCc and
 * videoCc ids, a video URL, live room, live status and a download type. Every field is read-only
 * except ncName, which a caller can set after the item is filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class CourseVideo implements Serializable {
    private String duration;
    private String id;
    private String liveCcId;
    private String liveCcRecordOffline;
    /**
     * Int fields such as liveDownloadType, liveStatus and type read 0 when not filled, so an
     * absent value looks the same as an explicit 0.
     */
    private int liveDownloadType;
    private String liveRoomId;
    private int liveStatus;
    private String name;
    private String ncName;
    private String previewCcId;
    private String startTime;
    private int type;
    private String videoCcId;
    private String videoUrl;

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLiveCcId() {
        return liveCcId;
    }

    public String getLiveCcRecordOffline() {
        return liveCcRecordOffline;
    }

    public int getLiveDownloadType() {
        return liveDownloadType;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getName() {
        return name;
    }

    public String getNcName() {
        return ncName;
    }

    /**
     * This is the only setter, so ncName can be stamped on an item after it is built while every
     * other field keeps its filled value.
     */
    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getPreviewCcId() {
        return previewCcId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getVideoCcId() {
        return videoCcId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

}
