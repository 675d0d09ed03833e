/*
 * Serializable record for one catalog entry. It holds a name, type, teacher, start and end times,
 * an image, live, preview and recording references, plus two ints for the user's playback state.
 * All accessors pass values through unchanged. Times and duration are kept as Strings, so any
 * parsing or comparison happens in callers.
 */
package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;

/**
 * Being Serializable, an entry can travel in an Intent extra; every field is a String or int, so
 * default serialization needs no extra code.
 */
public class Catalog implements Serializable {
    private String id;
    private String ncvName;
    /**
     * ncvType is a plain int code whose meanings are decided by callers, not by this class.
     */
    private int ncvType;
    private String ncvTeacher;
    private String ncvStartTime;
    /**
     * The duration is text, not a number, so arithmetic on it needs parsing first.
     */
    private String ncvDuration;
    private String ncvImg;
    private String ncvLiveLink;
    /**
     * ncvLiveRoomId sits beside ncvLiveLink, so a live session can be referenced both by link and
     * by room id.
     */
    private String ncvLiveRoomId;
    private String ncvPreviewLink;
    private String ncvRecordLinkId;
    /**
     * liveStartTime and liveEndTime are held apart from ncvStartTime and ncvEndTime, and this
     * class does not relate the two pairs.
     */
    private String liveStartTime;
    private String liveEndTime;
    private String ncvEndTime;
    /**
     * Both playback fields default to 0 when never set.
     */
    private int playStatus;//记录我的学习回放状态
    private int playDuration;//记录我的学习回放时长

    public String getNcvLiveRoomId() {
        return ncvLiveRoomId;
    }

    public void setNcvLiveRoomId(String ncvLiveRoomId) {
        this.ncvLiveRoomId = ncvLiveRoomId;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public String getNcvEndTime() {
        return ncvEndTime;
    }

    public void setNcvEndTime(String ncvEndTime) {
        this.ncvEndTime = ncvEndTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNcvName() {
        return ncvName;
    }

    public void setNcvName(String ncvName) {
        this.ncvName = ncvName;
    }

    public int getNcvType() {
        return ncvType;
    }

    public void setNcvType(int ncvType) {
        this.ncvType = ncvType;
    }

    public String getNcvTeacher() {
        return ncvTeacher;
    }

    public void setNcvTeacher(String ncvTeacher) {
        this.ncvTeacher = ncvTeacher;
    }

    public String getNcvStartTime() {
        return ncvStartTime;
    }

    public void setNcvStartTime(String ncvStartTime) {
        this.ncvStartTime = ncvStartTime;
    }

    public String getNcvDuration() {
        return ncvDuration;
    }

    public void setNcvDuration(String ncvDuration) {
        this.ncvDuration = ncvDuration;
    }

    public String getNcvImg() {
        return ncvImg;
    }

    public void setNcvImg(String ncvImg) {
        this.ncvImg = ncvImg;
    }

    public String getNcvLiveLink() {
        return ncvLiveLink;
    }

    public void setNcvLiveLink(String ncvLiveLink) {
        this.ncvLiveLink = ncvLiveLink;
    }

    public String getNcvPreviewLink() {
        return ncvPreviewLink;
    }

    public void setNcvPreviewLink(String ncvPreviewLink) {
        this.ncvPreviewLink = ncvPreviewLink;
    }

    public String getNcvRecordLinkId() {
        return ncvRecordLinkId;
    }

    public void setNcvRecordLinkId(String ncvRecordLinkId) {
        this.ncvRecordLinkId = ncvRecordLinkId;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }
}
