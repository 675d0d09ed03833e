/*
 * Read-only serializable catalog entry for one lesson: cover, name, teacher, duration, start time,
 * preview, video and live identifiers, and a video URL. No setters exist, so values come only from
 * deserialization.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class NetClassCatlog implements Serializable {
    private String coverImg;
    private String duration;
    private String id;
    private String liveCcId;
    private String liveRoomId;
    /**
     * liveType and type are ints that read 0 when absent, so an absent value cannot be told from
     * an explicit 0.
     */
    private int liveType;
    private String name;
    private String previewCcId;
    private String startTime;
    private String teacherName;
    private int type;
    private String videoCcId;
    /**
     * videoUrl sits alongside videoCcId; both are returned as stored, and nothing here chooses
     * between them.
     */
    private String videoUrl;

    public String getCoverImg() {
        return coverImg;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLiveCcId() {
        return liveCcId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getName() {
        return name;
    }

    public String getPreviewCcId() {
        return previewCcId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeacherName() {
        return teacherName;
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
