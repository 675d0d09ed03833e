/*
 * Holds one course in the user's course list, with its name, teacher, images, links, time strings
 * and integer status flags, each behind a plain getter and setter. No method checks or converts a
 * value, so flags can hold numbers outside their documented codes and times stay as received text.
 * The flags do not share one encoding: isFree and isLimitFree use 1 and 2, while isReserved,
 * isSaled and isReceived use 0 for no and 1 for yes. orderStatus uses 0 for paid and 1 for unpaid,
 * which runs the other way from the other 0/1 flags.
 */
package britetec.com.xinghuo_daying.model;

/**
 * 我的网课
 */
public class MyNetClass {
    /**
     * 1普通模式2集体学习
     */
    private int ncType;
    /**
     * Identifies the course; nothing here checks that it is set or unique.
     */
    private String id;
    private String ncName;
    private String ncTeacher;
    private String ncImg;
    /**
     * 预览链接地址
     */
    private String ncPreviewLink;
    /**
     * Start and end of the live session, kept as strings, so any order or format check falls to
     * the caller.
     */
    private String ncLiveTime;
    private String ncEndTime;
    /**
     * 1、收费，2、免费
     */
    private int isFree;
    /**
     * 1、不限免，2、限免
     */
    private int isLimitFree;
    /**
     * Number of catalog entries; no method here ties it to notOpenNumber or openedNumber.
     */
    private int catalogNumber;
    /**
     * 0、未预约，1、预约
     */
    private int isReserved;
    /**
     * 0、未购买，1、购买
     */
    private int isSaled;
    /**
     * 0、未领取，1、领取
     */
    private int isReceived;
    /**
     * 0、已支付，1、未支付
     */
    private int orderStatus;
    /**
     * Time strings for the next opening, going off shelf and going on shelf; none are parsed here.
     */
    private String recentOpenTime;
    private String offShelfTime;
    /**
     * 二维码
     */
    private String ncLogo;
    /**
     * Counts of entries not yet opened and already opened; their sum is not kept in step with
     * catalogNumber by this class.
     */
    private int notOpenNumber;
    private int openedNumber;
    /**
     * Passed through unchanged, like every other field.
     */
    private String ncLiveRome;
    private String onShelfTime;

    public String getNcLogo() {
        return ncLogo;
    }

    public void setNcLogo(String ncLogo) {
        this.ncLogo = ncLogo;
    }

    public String getNcLiveRome() {
        return ncLiveRome;
    }

    public void setNcLiveRome(String ncLiveRome) {
        this.ncLiveRome = ncLiveRome;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public void setOnShelfTime(String onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    public String getOffShelfTime() {
        return offShelfTime;
    }

    public void setOffShelfTime(String offShelfTime) {
        this.offShelfTime = offShelfTime;
    }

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

    public String getNcPreviewLink() {
        return ncPreviewLink;
    }

    public void setNcPreviewLink(String ncPreviewLink) {
        this.ncPreviewLink = ncPreviewLink;
    }

    public String getNcLiveTime() {
        return ncLiveTime;
    }

    public void setNcLiveTime(String ncLiveTime) {
        this.ncLiveTime = ncLiveTime;
    }

    public String getNcEndTime() {
        return ncEndTime;
    }

    public void setNcEndTime(String ncEndTime) {
        this.ncEndTime = ncEndTime;
    }

    public int getIsFree() {
        return isFree;
    }

    /**
     * Stores the value as given; by the field's comment 1 means charged and 2 means free, so 0 is
     * not a valid code for this flag.
     */
    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    /**
     * Uses 1 for not limited-free and 2 for limited-free, the same 1/2 scheme as isFree.
     */
    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public int getCatalogNumber() {
        return catalogNumber;
    }

    public void setCatalogNumber(int catalogNumber) {
        this.catalogNumber = catalogNumber;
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

    /**
     * Here 0 means paid and 1 unpaid, so a check for "paid" must test for 0, unlike isSaled, where
     * 1 means bought.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRecentOpenTime() {
        return recentOpenTime;
    }

    public void setRecentOpenTime(String recentOpenTime) {
        this.recentOpenTime = recentOpenTime;
    }

    public int getNotOpenNumber() {
        return notOpenNumber;
    }

    public void setNotOpenNumber(int notOpenNumber) {
        this.notOpenNumber = notOpenNumber;
    }

    public int getOpenedNumber() {
        return openedNumber;
    }

    public void setOpenedNumber(int openedNumber) {
        this.openedNumber = openedNumber;
    }
}
