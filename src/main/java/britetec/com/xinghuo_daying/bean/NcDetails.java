/*
 * Holder for one course's details. It covers names, teacher, type, image, live and end times, and
 * counts of lessons, reservations and comments. It also holds a group number and int flags for
 * reservation, discount, coupon and order state. Accessors only copy values, so each flag is
 * returned as a raw int for callers to compare.
 */
package britetec.com.xinghuo_daying.bean;

public class NcDetails {

    private String id;
    private String ncName;
    private String ncTeacher;
    /**
     * ncType is an int code with no constants defined here.
     */
    private int ncType;
    private String ncImg;
    private String ncLiveTime;
    /**
     * ncLiveRome is a String kept beside ncLiveTime, and the class attaches no format to either.
     */
    private String ncLiveRome;
    private String ncEndTime;
    private int catalogNumber;  //课时
    private int reserveNumber;  //预约人数
    private String offShelfTime;    //下架时间
    /**
     * The group number is a String, so leading zeros or long numbers are kept exactly as given.
     */
    private String ncQQGroup;   //qq群号
    /**
     * Flags are ints rather than booleans, so a check such as getIsReserved() == 1 is needed. Any
     * value other than the listed 0 and 1 is stored as is.
     */
    private int isReserved; //判断该课程是否被预约。0：未预约，1：预约
    /**
     * isSaled and isReceived have no value list in their comments; like the other flags they
     * default to 0.
     */
    private int isSaled;    //是否有优惠
    private int isReceived; //是否领取了优惠券
    private int orderStatus;    //是否有购买该课程的订单，0：没有，1：有
    /**
     * Counts default to 0 when never set, which reads the same as a real count of zero.
     */
    private int commentNumber;  //评价数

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
        this.orderStatus = orderStatus;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }
}
