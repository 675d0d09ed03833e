/*
 * Serializable bean for one lesson in a course catalog. It carries the name, teacher, type,
 * timing, image, and the live, preview and recorded links, plus the play status and progress.
 * Every accessor reads or writes its field directly with no conversion, so times stay strings in
 * whatever form they were supplied.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * description: 课程目录
 */

public class Catalog implements Serializable {

    private String id;
    /**
     * The preview window's start and end are kept as separate strings, and nothing here checks
     * that start comes before end.
     */
    private String liveStartTime; //预听的开始时间
    private String liveEndTime; //预听的结束时间

    /**
     * Declared above its field; Java resolves fields regardless of order, so moving it changes
     * nothing.
     */
    public String getNcvEndTime() {
        return ncvEndTime;
    }

    public void setNcvEndTime(String ncvEndTime) {
        this.ncvEndTime = ncvEndTime;
    }

    private String ncvEndTime;
    private String ncvName;//目录名
    /**
     * Only the value 9 is documented, meaning recorded live; other values pass through untouched.
     */
    private int ncvType;  //类型 9录制直播
    private String ncvTeacher; //上课老师
    private String ncvStartTime; //录制的开始时间
    /**
     * Duration is a string of minutes, whereas playDuration below is an int of seconds. Comparing
     * them needs parsing and a factor of 60: for example, "45" minutes is 2700 seconds.
     */
    private String ncvDuration; //时长（分钟）
    private String ncvImg; //图片url
    private String ncvLiveLink; //直播链接
    private String ncvPreviewLink; //预听链接链接
    private String ncvRecordLinkId; //录播链接
    /**
     * playStatus and playDuration read 0 until set.
     */
    private int playStatus; //当前讲的状态
    private int playDuration; //播放的时长(s)
    /**
     * Kept separately from ncvLiveLink; neither is derived from the other.
     */
    private String ncvLiveRoomId;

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
