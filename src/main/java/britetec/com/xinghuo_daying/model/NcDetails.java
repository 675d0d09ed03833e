/*
 * Holds the detail of one course: name, teacher, image, times, catalog and reservation counts, a
 * group id string and integer status flags, each behind a plain getter and setter. Its field names
 * match those in MyNetClass, but the only code documented here is ncType, with 1 for normal mode
 * and 2 for group study. No value is checked, converted or derived, so what a caller sets is
 * exactly what it reads back.
 */
package britetec.com.xinghuo_daying.model;

public class NcDetails {

    /**
     * Identifies the course; nothing here checks that it is set.
     */
    private String id;
    private String ncName;
    private String ncTeacher;

    /**
     * Off-shelf time kept as a string; it is not compared with the live times here.
     */
    private String offShelfTime;
    /**
     * 1普通模式2集体学习
     */
    private int ncType;
    /**
     * Image reference and live-room value, both stored and returned unchanged.
     */
    private String ncImg;
    private String ncLiveRome;
    /**
     * Live start and end times as strings; this class does not check their order or format.
     */
    private String ncLiveTime;
    private String ncEndTime;
    /**
     * Number of catalog entries and number of reservations; neither is computed or checked here.
     */
    private int catalogNumber;
    private int reserveNumber;

    /**
     * Group id kept as a string, so leading zeros or other characters survive as received.
     */
    private String ncQQGroup;
    /**
     * Status flags with no encoding stated in this class; MyNetClass documents codes for fields
     * with these names.
     */
    private int isReserved;
    private int isSaled;
    private int isReceived;
    private int orderStatus;
    /**
     * Comment count; unlike InvitationDetail, this class has no method that raises it or builds a
     * label from it.
     */
    private int commentNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getNcTeacher() {
        return ncTeacher;
    }

    public void setNcTeacher(String ncTeacher) {
        this.ncTeacher = ncTeacher;
    }

    public int getNcType() {
        return ncType;
    }

    public void setNcType(int ncType) {
        this.ncType = ncType;
    }

    public String getNcImg() {
        return ncImg;
    }

    public void setNcImg(String ncImg) {
        this.ncImg = ncImg;
    }

    public String getNcLiveTime() {
        return ncLiveTime;
    }

    public void setNcLiveTime(String ncLiveTime) {
        this.ncLiveTime = ncLiveTime;
    }

    public String getNcLiveRome() {
        return ncLiveRome;
    }

    public void setNcLiveRome(String ncLiveRome) {
        this.ncLiveRome = ncLiveRome;
    }

    public String getNcEndTime() {
        return ncEndTime;
    }

    public void setNcEndTime(String ncEndTime) {
        this.ncEndTime = ncEndTime;
    }

    public int getCatalogNumber() {
        return catalogNumber;
    }

    public void setCatalogNumber(int catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public int getReserveNumber() {
        return reserveNumber;
    }

    public void setReserveNumber(int reserveNumber) {
        // Stores any int, including negative counts.
        this.reserveNumber = reserveNumber;
    }

    public String getOffShelfTime() {
        return offShelfTime;
    }

    public void setOffShelfTime(String offShelfTime) {
        this.offShelfTime = offShelfTime;
    }

    public String getNcQQGroup() {
        return ncQQGroup;
    }

    public void setNcQQGroup(String ncQQGroup) {
        this.ncQQGroup = ncQQGroup;
    }

    public int getIsReserved() {
        return isReserved;
    }

    public void setIsReserved(int isReserved) {
        this.isReserved = isReserved;
    }

    public int getIsSaled() {
        return isSaled;
    }

    public void setIsSaled(int isSaled) {
        this.isSaled = isSaled;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        // Stores the value as given, with no check against a code range.
        this.orderStatus = orderStatus;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }
}
