/*
 * Holds one Networkcourse record, a list of Menulist entries and three strings named sucinfo,
 * succeed and interfaceName, all as plain mutable fields with getters and setters and no logic or
 * checks. Both nested types are non-static inner classes, so creating either needs an enclosing
 * NetWorkCourseBean instance. Setters store the references they are given and getters hand back
 * those same objects, so nothing here copies or guards the data. A field that was never set reads
 * as null for objects and strings, 0 for ints and 0.0 for doubles.
 */
package britetec.com.xinghuo_daying.bean;

import java.util.List;

public class NetWorkCourseBean {

    private String sucinfo;
    /**
     * Null until setNetworkcourse is called; getNetworkcourse then returns that same object, so
     * changes made through it show up in this bean.
     */
    private Networkcourse networkCourse;
    /**
     * The list is kept by reference, so adding to or removing from the list passed to setMenulist,
     * or the one returned by getMenulist, changes what this bean holds; it stays null until set.
     */
    private List<Menulist> menuList;
    private String succeed;
    private String interfaceName;

    public void setSucinfo(String sucinfo) {
        this.sucinfo = sucinfo;
    }

    public String getSucinfo() {
        return sucinfo;
    }

    public void setNetworkcourse(Networkcourse networkcourse) {
        this.networkCourse = networkcourse;
    }

    public Networkcourse getNetworkcourse() {
        return networkCourse;
    }

    public void setMenulist(List<Menulist> menulist) {
        this.menuList = menulist;
    }

    public List<Menulist> getMenulist() {
        return menuList;
    }

    public void setSucceed(String succeed) {
        this.succeed = succeed;
    }

    public String getSucceed() {
        return succeed;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing
     * NetWorkCourseBean and cannot be created without one. Its only logic is storing and returning
     * field values.
     */
    public class Menulist {

        private String nvId;
        private String createTime;
        private String ncvImg;
        private String id;
        private String ncvName;
        /**
         * The only primitive in Menulist, so an unset value reads as 0 and cannot be told apart
         * from an explicit 0; every other field here is a String that stays null until set.
         */
        private int ncvType;
        private String teacherName;
        /**
         * Start time and duration are kept as raw strings; nothing in this class parses or checks
         * their format, so any conversion is left to the code that reads them.
         */
        private String ncvStartTime;
        private String ncvDuration;
        /**
         * The three link fields are stored exactly as given, with no check that they are
         * well-formed or non-empty.
         */
        private String ncvPreviewLink;
        private String ncvLiveLink;
        private String ncvRecordLinkId;


        public void setNvId(String nvId){
            this.nvId = nvId;
        }
        public void setCreateTime(String createTime){
            this.createTime = createTime;
        }

        public String getNvId() {
            return nvId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setNcvImg(String ncvImg) {
            this.ncvImg = ncvImg;
        }

        public String getNcvImg() {
            return ncvImg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * From here on, accessors put a lowercase letter right after get or set, for example
         * getncvName, unlike getNvId above, so callers must use these exact spellings.
         */
        public void setncvName(String ncvName) {
            this.ncvName = ncvName;
        }

        public String getncvName() {
            return ncvName;
        }

        public void setncvType(int ncvType) {
            this.ncvType = ncvType;
        }

        public int getncvType() {
            return ncvType;
        }

        public void setteacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getteacherName() {
            return teacherName;
        }

        public void setncvStartTime(String ncvStartTime) {
            this.ncvStartTime = ncvStartTime;
        }

        public String getncvStartTime() {
            return ncvStartTime;
        }

        public void setncvDuration(String ncvDuration) {
            this.ncvDuration = ncvDuration;
        }

        public String getncvDuration() {
            return ncvDuration;
        }

        public void setncvPreviewLink(String ncvPreviewLink) {
            this.ncvPreviewLink = ncvPreviewLink;
        }

        public String getncvPreviewLink() {
            return ncvPreviewLink;
        }

        public void setncvLiveLink(String ncvLiveLink) {
            this.ncvLiveLink = ncvLiveLink;
        }

        public String getncvLiveLink() {
            return ncvLiveLink;
        }

        public void setncvRecordLinkId(String ncvRecordLinkId) {
            this.ncvRecordLinkId = ncvRecordLinkId;
        }

        public String getncvRecordLinkId() {
            return ncvRecordLinkId;
        }

    }

    /**
     * Non-static inner class with the same hidden outer reference as Menulist. Its int counters
     * and flags start at 0, its two prices at 0.0 and its strings at null until set.
     */
    public class Networkcourse {

        private String id;
        private String ncName;
        private String ncTeacher;
        private String ncLiveTime;
        private String reserveTime;
        /**
         * These is-prefixed fields are ints rather than booleans, and the setters store any number
         * they receive without limiting it to a range.
         */
        private int isReserved;
        private int isSaled;
        private int isReceived;
        private int isFree;
        private int isLimitFree;
        /**
         * Times and dates in this class are all held as strings, so no ordering between start,
         * end, shelf or sale times is checked or enforced.
         */
        private String limitStartTime;
        private String limitEndTime;
        private String saleTime;
        private String onShelfTime;
        private String offShelfTime;
        /**
         * Counters are plain ints with no lower bound checked, so a negative value is stored just
         * as it is passed in.
         */
        private int catalogNumber;
        private int reserveNumber;
        private int saleNumber;
        private int limitNumber;
        /**
         * Both prices are doubles and getoriginalPrice and getcurrentPrice return them unchanged,
         * with no rounding or currency handling in this class.
         */
        private double originalPrice;
        private double currentPrice;
        private String ncImg;
        private String ncPreviewLink;
        private int ncType;
        private String ncEndTime;
        private String saleEndTime;
        private int commentNumber;
        private String ncIntroduce;
        private String teacherIntroduce;
        private int receiveNumber;
        /**
         * Stored and returned as the exact string given, like ncPreviewLink and ncImg.
         */
        private String ncLiveRome;

        public int getReceiveNumber() {
            return receiveNumber;
        }

        public void setReceiveNumber(int receiveNumber) {
            this.receiveNumber = receiveNumber;
        }

        public String getNcLiveRome() {
            return ncLiveRome;
        }

        public void setNcLiveRome(String ncLiveRome) {
            this.ncLiveRome = ncLiveRome;
        }

        public void setLimitNumber(int limitNumber){
            this.limitNumber = limitNumber;
        }

        public int getLimitNumber(){
            return limitNumber;
        }

        public void setNcEndTime(String ncEndTime){
            this.ncEndTime = ncEndTime;
        }

        public void setSaleEndTime(String saleEndTime){
            this.saleEndTime = saleEndTime;
        }

        public void setCommentNumber(int commentNumber){
            this.commentNumber = commentNumber;
        }

        public String getNcEndTime(){
            return ncEndTime;
        }

        public String getSaleEndTime(){
            return saleEndTime;
        }

        public int getCommentNumber(){
            return commentNumber;
        }

        public void setNcIntroduce(String ncIntroduce){
            this.ncIntroduce = ncIntroduce;
        }

        public void setTeacherIntroduce(String teacherIntroduce){
            this.teacherIntroduce = teacherIntroduce;

        }

        public String getNcIntroduce(){
            return ncIntroduce;
        }

        public String getTeacherIntroduce(){
            return teacherIntroduce;
        }

        /**
         * The shelf-time accessors differ in casing, getOnShelfTime against getoffShelfTime, so
         * each must be called with its own spelling.
         */
        public String getOnShelfTime(){
            return onShelfTime;
        }

        public String getoffShelfTime(){
            return offShelfTime;
        }

        public void setOnShelfTime(String onShelfTime){
            this.onShelfTime = onShelfTime;
        }

        public void setoffShelfTime(String offShelfTime){
            this.offShelfTime = offShelfTime;
        }



        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        /**
         * The accessor pair is spelled Ncname, differing in case from the field ncName, while the
         * accessors below put a lowercase letter right after get or set.
         */
        public void setNcname(String ncname) {
            this.ncName = ncname;
        }

        public String getNcname() {
            return ncName;
        }

        public void setncTeacher(String ncTeacher) {
            this.ncTeacher = ncTeacher;
        }

        public String getncTeacher() {
            return ncTeacher;
        }

        public void setncLiveTime(String ncLiveTime) {
            this.ncLiveTime = ncLiveTime;
        }

        public String getncLiveTime() {
            return ncLiveTime;
        }

        public void setreserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public String getreserveTime() {
            return reserveTime;
        }

        public void setisReserved(int isReserved) {
            this.isReserved = isReserved;
        }

        public int getisReserved() {
            return isReserved;
        }

        public void setisSaled(int isSaled) {
            this.isSaled = isSaled;
        }

        public int getisSaled() {
            return isSaled;
        }

        public void setisReceived(int isReceived) {
            this.isReceived = isReceived;
        }

        public int getisReceived() {
            return isReceived;
        }

        public void setisFree(int isFree) {
            this.isFree = isFree;
        }

        public int getisFree() {
            return isFree;
        }

        public void setisLimitFree(int isLimitFree) {
            this.isLimitFree = isLimitFree;
        }

        public int getisLimitFree() {
            return isLimitFree;
        }

        public void setlimitStartTime(String limitStartTime) {
            this.limitStartTime = limitStartTime;
        }

        public String getlimitStartTime() {
            return limitStartTime;
        }

        public void setlimitEndTime(String limitEndTime) {
            this.limitEndTime = limitEndTime;
        }

        public String getlimitEndTime() {
            return limitEndTime;
        }

        public void setsaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public String getsaleTime() {
            return saleTime;
        }

        public void setcatalogNumber(int catalogNumber) {
            this.catalogNumber = catalogNumber;
        }

        public int getcatalogNumber() {
            return catalogNumber;
        }

        public void setreserveNumber(int reserveNumber) {
            this.reserveNumber = reserveNumber;
        }

        public int getreserveNumber() {
            return reserveNumber;
        }

        public void setsaleNumber(int saleNumber) {
            this.saleNumber = saleNumber;
        }

        public int getsaleNumber() {
            return saleNumber;
        }

        public void setoriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getoriginalPrice() {
            return originalPrice;
        }

        public void setcurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public double getcurrentPrice() {
            return currentPrice;
        }

        public void setncImg(String ncImg) {
            this.ncImg = ncImg;
        }

        public String getncImg() {
            return ncImg;
        }

        public void setncPreviewLink(String ncPreviewLink) {
            this.ncPreviewLink = ncPreviewLink;
        }

        public String getncPreviewLink() {
            return ncPreviewLink;
        }

        public void setncType(int ncType) {
            this.ncType = ncType;
        }

        public int getncType() {
            return ncType;
        }

    }

}
