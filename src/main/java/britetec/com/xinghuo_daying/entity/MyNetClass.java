/*
 * Describes one network class session entry: ids, a name, an image, free and limited-free flags,
 * live and recorded links, a live time, a type, a sort key and a state code. Every field is a
 * plain getter and setter property with no logic.
 */
package britetec.com.xinghuo_daying.entity;

public class MyNetClass {
    private String id;//nvc的id
    private String imgPath;
    /**
     * isFree and isLimitFree are int flags rather than booleans; no value is checked here.
     */
    private int isFree;
    private int isLimitFree;
    private String name;
    private String nrlId;//已购买后接口返回的新的networkrealtionid
    private String networkLiveLink;
    private String networkLiveTime;
    private String networkRecordLink;
    /**
     * networkType is a plain int and this class enforces no set of values.
     */
    private int networkType;
    /**
     * sort is only stored; nothing in this class orders entries by it.
     */
    private int sort;
    private int state;//0 未开始 1直播中 2 已结束 3结课
    /**
     * The deprecated field and its accessors still read and write normally; the annotation only
     * makes the compiler warn where they are used.
     */
    @Deprecated
    private String nvcvId;

    /**
     * nrlId and id are stored separately, and setting one never changes the other.
     */
    public String getNrlId() {
        return nrlId;
    }

    public void setNrlId(String nrlId) {
        this.nrlId = nrlId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Deprecated
    public String getNvcvId() {
        return nvcvId;
    }

    @Deprecated
    public void setNvcvId(String nvcvId) {
        this.nvcvId = nvcvId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getNetworkRecordLink() {
        return networkRecordLink;
    }

    public void setNetworkRecordLink(String networkRecordLink) {
        this.networkRecordLink = networkRecordLink;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
