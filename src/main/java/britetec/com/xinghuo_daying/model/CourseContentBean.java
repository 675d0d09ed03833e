/*
 * Plain bean for one course catalog entry: lesson name, type, times, image, live, preview and
 * recording links, teacher, creation date and nvId. Unlike Catalog, it is not Serializable and has
 * no play status or play duration. Every accessor reads or writes its field directly.
 */
package britetec.com.xinghuo_daying.model;

/**
 * description: 目录
 */

public class CourseContentBean {

    private String id;
    /**
     * Catalog has no field matching nvId.
     */
    private String nvId;
    private String ncvName;//目录名
    /**
     * Only 9 is documented, for recorded live; other values pass through as given.
     */
    private int ncvType;  //类型 9录制直播
    private String ncvStartTime; //录制的开始时间
    /**
     * Minutes held as a string, for example "90", so callers must parse it before doing
     * arithmetic.
     */
    private String ncvDuration; //时长（分钟）
    private String ncvImg; //图片url
    private String ncvLiveLink; //直播链接
    private String ncvPreviewLink; //预听链接链接
    private String ncvRecordLinkId; //录播链接
    private String teacherName; // 主讲教师
    /**
     * createTime and the preview times are strings, and nothing here checks their format.
     */
    private String createTime; // 创建日期
    private String liveStartTime; //预听的开始时间
    private String liveEndTime; //预听的结束时间
    private String ncvEndTime;

    /**
     * Declared before its field below; field order has no effect in Java.
     */
    public String getNcvLiveRoomId() {
        return ncvLiveRoomId;
    }

    public void setNcvLiveRoomId(String ncvLiveRoomId) {
        this.ncvLiveRoomId = ncvLiveRoomId;
    }

    private String ncvLiveRoomId;

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    /**
     * Returns the preview start exactly as set, or null if it was never assigned.
     */
    public String getLiveStartTime() {

        return liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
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

    public String getNvId() {
        return nvId;
    }

    public String getNcvName() {
        return ncvName;
    }

    public int getNcvType() {
        return ncvType;
    }

    public String getNcvStartTime() {
        return ncvStartTime;
    }

    public String getNcvDuration() {
        return ncvDuration;
    }

    public String getNcvImg() {
        return ncvImg;
    }

    public String getNcvPreviewLink() {
        return ncvPreviewLink;
    }

    public String getNcvLiveLink() {
        return ncvLiveLink;
    }

    /**
     * Returns the stored recording value unchanged; no link is built from it here.
     */
    public String getNcvRecordLinkId() {
        return ncvRecordLinkId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCreateTime() {
        return createTime;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setNvId(String nvId) {
        this.nvId = nvId;
    }

    public void setNcvName(String ncvName) {
        this.ncvName = ncvName;
    }

    public void setNcvType(int ncvType) {
        this.ncvType = ncvType;
    }

    public void setNcvStartTime(String ncvStartTime) {
        this.ncvStartTime = ncvStartTime;
    }

    public void setNcvDuration(String ncvDuration) {
        this.ncvDuration = ncvDuration;
    }

    public void setNcvImg(String ncvImg) {
        this.ncvImg = ncvImg;
    }

    public void setNcvPreviewLink(String ncvPreviewLink) {
        this.ncvPreviewLink = ncvPreviewLink;
    }

    public void setNcvLiveLink(String ncvLiveLink) {
        this.ncvLiveLink = ncvLiveLink;
    }

    public void setNcvRecordLinkId(String ncvRecordLinkId) {
        this.ncvRecordLinkId = ncvRecordLinkId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


}
