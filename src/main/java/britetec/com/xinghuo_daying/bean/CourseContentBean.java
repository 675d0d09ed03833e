/*
 * Holder for one course content item with the same kinds of fields as Catalog, plus nvId,
 * teacherName and createTime. Getters and setters only copy values, with no validation and no
 * conversion of the String time fields.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * Unlike Catalog, this class is not Serializable, so it cannot be put into an Intent as a
 * Serializable extra without first mapping it to another type.
 */
public class CourseContentBean {
    private String id;
    /**
     * nvId is an extra String id alongside id, and the class keeps both without relating them.
     */
    private String nvId;
    private String ncvName;
    private int ncvType;
    private String ncvStartTime;
    private String ncvDuration;
    private String ncvImg;
    private String ncvPreviewLink;
    private String ncvLiveLink;
    private String ncvRecordLinkId;
    /**
     * The teacher is held as teacherName here but as ncvTeacher in Catalog, so copying between the
     * two must map this field by hand.
     */
    private String teacherName;
    /**
     * createTime is only stored; nothing here parses it or orders items by it.
     */
    private String createTime;
    private String liveStartTime;
    private String liveEndTime;
    private String ncvEndTime;
    /**
     * All String fields default to null, and ncvType is 0 until set.
     */
    private String ncvLiveRoomId;

    public String getNcvLiveRoomId() {
        return ncvLiveRoomId;
    }

    public void setNcvLiveRoomId(String ncvLiveRoomId) {
        this.ncvLiveRoomId = ncvLiveRoomId;
    }

    /**
     * liveStartTime and liveEndTime are separate from ncvStartTime and ncvEndTime, and no code
     * here keeps them consistent.
     */
    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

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
