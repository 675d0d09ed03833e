/*
 * Serializable data bean shared by live-topic courses, face-to-face courses and ordinary goods, so
 * most fields apply to only one kind and stay at their defaults (null, 0 or 0.0) for the others.
 * It has no logic: every method is a plain getter or setter over one field, and values are filled
 * in by whoever builds the object. Fields are mostly protected, so subclasses can read them
 * directly without the accessors. The two accessor pairs getPresentPrice/setPresentPrice and
 * getpPresentPrice/setpPresentPrice share the single field pPresentPrice.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专题直播/面授课/普通商品
 */
public class Product implements Serializable {
    /**
     * Identifier of the product record itself, kept apart from nvId and nvcvId, which have their
     * own fields.
     */
    protected String id;
    protected String pName;
    /**
     * Sales is kept as a String, unlike saleNum below, which is an int; the two are independent
     * and nothing here converts between them.
     */
    protected String sales;
    protected String pListImg;
    protected String nvId;//对应apk的venusId,普通商品main的nkvId
    protected String nvcvId;//除了普通商品main之外的详情表id,例如面授课程
    protected String pContent;
    /**
     * Primitive int, so it reads 0 until setNum is called.
     */
    protected int num;

    public void setTeachStartTime(String teachStartTime) {
        this.teachStartTime = teachStartTime;
    }

    public String getTeachStartTime() {
        return teachStartTime;
    }

    public void setTeachEndTime(String teachEndTime) {
        this.teachEndTime = teachEndTime;
    }

    public String getTeachEndTime() {
        return teachEndTime;
    }

    public void setEnrolTimeout(int enrolTimeout) {
        this.enrolTimeout = enrolTimeout;
    }

    public int getEnrolTimeout() {
        return enrolTimeout;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    /**
     * Teaching start and end times are plain strings; nothing in this class parses them or checks
     * that the start comes before the end.
     */
    private String teachStartTime;
    private String teachEndTime;

    /**
     * enrolTimeout and limitCount are primitive ints, so a product that never had them set reports
     * 0, not a missing value.
     */
    private int enrolTimeout;

    private int limitCount;

    public int getpType() {
        return pType;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }

    /**
     * Only 1 and 2 are given a meaning; the default 0 and any other number are left undefined by
     * this class.
     */
    private int pType;//1已报名2已购买

    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    /**
     * Stored independently of pType; nothing here requires oId to be set when pType is 2.
     */
    private String oId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public String getNvId() {
        return nvId;
    }

    public void setNvId(String nvId) {
        this.nvId = nvId;
    }

    /**
     * 当前价格
     */
    public double getPresentPrice() {
        // Reads pPresentPrice, the same field as getpPresentPrice, so a price set through
        // setPresentPrice is returned by getpPresentPrice and the reverse.
        return pPresentPrice;
    }

    public void setPresentPrice(double pPresentPrice) {
        this.pPresentPrice = pPresentPrice;
    }

    /**
     * 是否评论
     */
    public int getIsComment() {
        // Int flag with default 0; which values mean commented is not fixed in this class.
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * product; null until setImgList is called.
     */
    public List<ImagePath> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImagePath> imgList) {
        this.imgList = imgList;
    }

    private List<ImagePath> imgList;
    private int isComment;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Null until setPackages is called, so callers iterating it must check for that first.
     */
    protected List<ProPackage> packages;

    /**
     * 购物车对应
     */
    public List<ProPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<ProPackage> packages) {
        this.packages = packages;
    }

    /**
     * 面授课对应
     */
    protected int avgScore;
    protected String brief;
    protected String catalogIntroduce;
    protected int catalogNum;
    protected int evaluateNum;
    /**
     * isFree and isLimitFree are ints while isPnColl and isPromotion are Strings, so each flag
     * must be compared using its own type.
     */
    protected int isFree;
    protected int isLimitFree;
    protected String isPnColl;//是否收藏
    protected String isPromotion;


    /**
     * avgScore is an int, so a fractional average has to be rounded or cut before it is stored;
     * 4.5, for example, cannot be kept as is.
     */
    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCatalogIntroduce() {
        return catalogIntroduce;
    }

    public void setCatalogIntroduce(String catalogIntroduce) {
        this.catalogIntroduce = catalogIntroduce;
    }

    public int getCatalogNum() {
        return catalogNum;
    }

    public void setCatalogNum(int catalogNum) {
        this.catalogNum = catalogNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIsPnColl() {
        return isPnColl;
    }

    public void setIsPnColl(String isPnColl) {
        this.isPnColl = isPnColl;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getNetworkImgpath() {
        return networkImgpath;
    }

    public void setNetworkImgpath(String networkImgpath) {
        this.networkImgpath = networkImgpath;
    }

    public String getNetworkIntroduce() {
        return networkIntroduce;
    }

    public void setNetworkIntroduce(String networkIntroduce) {
        this.networkIntroduce = networkIntroduce;
    }

    public String getNetworkLiveLink() {
        return networkLiveLink;
    }

    public void setNetworkLiveLink(String networkLiveLink) {
        this.networkLiveLink = networkLiveLink;
    }

    public String getNetworkLiveTime() {
        return networkLiveTime;
    }

    public void setNetworkLiveTime(String networkLiveTime) {
        this.networkLiveTime = networkLiveTime;
    }

    public double getNetworkMoney() {
        return networkMoney;
    }

    public void setNetworkMoney(double networkMoney) {
        this.networkMoney = networkMoney;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkRecordLink() {
        return networkRecordLink;
    }

    public void setNetworkRecordLink(String networkRecordLink) {
        this.networkRecordLink = networkRecordLink;
    }

    /**
     * networkType is an int with no values defined in this class; 0 is its default.
     */
    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getpContent() {
        return pContent;
    }

    public void setpContent(String pContent) {
        this.pContent = pContent;
    }

    public String getpListImg() {
        return pListImg;
    }

    public void setpListImg(String pListImg) {
        this.pListImg = pListImg;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    /**
     * pOriginalPrice and originalPrice are separate fields; setting one leaves the other
     * unchanged, and the flash-sale original price lives in originalPrice.
     */
    public double getpOriginalPrice() {
        return pOriginalPrice;
    }

    public void setpOriginalPrice(double pOriginalPrice) {
        this.pOriginalPrice = pOriginalPrice;
    }

    public double getpPostage() {
        return pPostage;
    }

    public void setpPostage(double pPostage) {
        this.pPostage = pPostage;
    }

    public double getpPresentPrice() {
        return pPresentPrice;
    }

    public void setpPresentPrice(double pPresentPrice) {
        this.pPresentPrice = pPresentPrice;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSpecialBrief() {
        return specialBrief;
    }

    public void setSpecialBrief(String specialBrief) {
        this.specialBrief = specialBrief;
    }

    /**
     * Returns the network course state as stored; values other than 0 and 1 pass through
     * unchecked.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    /**
     * Kept as a string; nothing here parses it or compares it with the current time.
     */
    protected String limitStartTime;//限时抢购时间 精确到分 的那个
    protected String networkImgpath;
    protected String networkIntroduce;//网络课程说明
    protected String networkLiveLink;
    protected String networkLiveTime;
    protected double networkMoney;
    protected String networkName;//网络课程名

    protected String networkRecordLink;
    protected int networkType;

    protected double originalPrice;// 限时抢购原价
    protected double pOriginalPrice;
    protected double pPostage;
    /**
     * The one field behind both the getPresentPrice and the getpPresentPrice accessor pairs.
     */
    protected double pPresentPrice;
    protected String press;
    /**
     * Count already taken in the flash sale; nothing here checks it against limitCount or keeps it
     * in step with sales.
     */
    protected int saleNum;//限时抢购已抢的数量
    protected String specialBrief;
    protected int state;//网络课程状态(0关闭，1上架)
    protected String teacherId;
    protected String teacherIntroduce;


    public String getIsPo() {
        return isPo;
    }

    public void setIsPo(String isPo) {
        this.isPo = isPo;
    }

    /**
     * isPo is a String while pType also records a purchase as the int 2; the two are set
     * separately and not kept in step here.
     */
    private String isPo;//是否购买

    /**
     * nothing ties nvcvId to nvId; either may be set while the other stays null.
     */
    public String getNvcvId() {
        return nvcvId;
    }

    public void setNvcvId(String nvcvId) {
        this.nvcvId = nvcvId;
    }

}
