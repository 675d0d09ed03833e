/*
 * Holds one network course listing: its name, teacher, type, images, preview and live links, live
 * and end times, opened and unopened counts, shelf times, several 0/1 flags and an orderStatus
 * code. Each field maps to a getter and setter with no validation or derived value, so flags,
 * counts and times are stored exactly as set. The Javadoc block above id records what the 0/1
 * flags mean.
 */
package britetec.com.xinghuo_daying.entity;

public class MyNetClass2 {

    /**
     * isFree : ---课程免费标记  0 免费  1 不免费
     * isLimitFree : ---限时免费标记   1 限时免费 0 非限免
     * catalogNumber : ---课时数量
     * isReserved : ---图书已预约标记（0为未预约1为已预约）
     * isSaled : ---图书已购买（0为未购买1为已购买）
     * isReceived : ---图书已领取（0为未领取1为已领取）
     */

    private String id;
    /**
     * notOpenNumber and openedNumber are set independently; nothing here keeps their sum equal to
     * catalogNumber.
     */
    private int notOpenNumber;
    private int openedNumber;
    private String ncName;
    private String ncTeacher;
    private int ncType;
    private String ncLogo;
    /**
     * ncLiveRome keeps this spelling in its accessors, getNcLiveRome and setNcLiveRome, so
     * name-based mapping must use it too.
     */
    private String ncLiveRome;
    private String ncImg;
    private String ncPreviewLink;
    /**
     * All times in this class are strings; no parsing is done, and nothing checks the order of
     * live, end, recent open, on-shelf and off-shelf times.
     */
    private String ncLiveTime;
    private String ncEndTime;
    private String recentOpenTime;
    /**
     * Per the Javadoc, isFree uses 0 for free, the reverse of a boolean reading, while isLimitFree
     * uses 1 for limited free; for example, isFree 0 with isLimitFree 0 is a free course with no
     * time limit.
     */
    private int isFree;
    private int isLimitFree;
    private int catalogNumber;
    /**
     * isReserved, isSaled and isReceived each use 1 for yes and 0 for no, as the Javadoc above id
     * states.
     */
    private int isReserved;
    private int isSaled;
    private int isReceived;
    private String onShelfTime;
    private String offShelfTime;//上架 下架时间
    /**
     * orderStatus is one int, and this class offers no accessor for single positions, so callers
     * decode the positions the inline comment lists themselves.
     */
    private int orderStatus;//0x1111 --1位 未购买：0 已购买：1；2位：已预约0  未购买0； 3位：已领取0  未领取0；4位：已填写地址0  未填写0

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

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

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

    /**
     * Returns the combined raw value; no position is split out here.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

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
