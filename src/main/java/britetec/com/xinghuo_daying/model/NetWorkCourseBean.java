/*
 * Holds one VIP course-list response. It carries status strings (succeed, sucinfo, interfaceName),
 * one Networkcourse describing the course, and a list of Menulist entries whose field notes
 * describe chapters of that course. Both nested types are non-static inner classes, so code
 * outside this class must create them as outer.new Menulist() or outer.new Networkcourse() from an
 * existing NetWorkCourseBean. Every member is a plain field with a setter and getter that do no
 * validation, so nulls and zero defaults pass straight through to callers. Accessor spellings do
 * not always follow the field names, for example getMenulist for menuList, so callers must use
 * them exactly as written.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

/**
 * VIP登陆  网课列表bean
 */
public class NetWorkCourseBean {

    /**
     * Kept as a string rather than a boolean, so callers compare its text; nothing in this class
     * interprets it.
     */
    private String succeed;
    private String sucinfo;
    private String interfaceName;
    /**
     * Null until setMenulist is called; getMenulist returns this same list reference, so changes
     * made through it are visible in this bean.
     */
    private List<Menulist> menuList;
    /**
     * Course-level record, while each Menulist entry holds the chapter-level data described by the
     * notes on its fields.
     */
    private Networkcourse  networkCourse;

    public void setSucinfo(String sucinfo) {
        this.sucinfo = sucinfo;
    }
    public String getSucinfo() {
        return sucinfo;
    }



    /**
     * This accessor pair is spelled Networkcourse with a lowercase c although the field is
     * networkCourse; renaming either side changes a name that callers depend on.
     */
    public void setNetworkcourse(Networkcourse networkCourse) {
        this.networkCourse = networkCourse;
    }
    public Networkcourse getNetworkcourse() {
        return networkCourse;
    }

    public void setMenulist(List<Menulist> menuList) {
        this.menuList = menuList;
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
     * One chapter entry: nvId refers to the course, and the remaining fields hold the chapter's
     * image, type, teacher and live or recorded video links. Because it is non-static, each
     * instance keeps a hidden reference to its enclosing NetWorkCourseBean.
     */
    public class Menulist {

        private String nvId;            //网课课程ID
        private String createTime;      //创建时间

        public void setNvId(String nvId){
            this.nvId = nvId;
        }
        public void setCreateTime(String createTime){
            this.createTime = createTime;
        }
        public String getNvId(){
            return this.nvId;
        }
        public String getCreateTime(){
            return this.createTime;
        }



        private String ncvImg;          //章节图片URL
        private String id;              //章节ID
        private String ncvName;         //章节名称
        /**
         * Stored as an int with no range check; callers tell video types apart only by comparing
         * this number, and an entry that was never set reports 0.
         */
        private int ncvType;            //章节视频类型
        private String teacherName;     //章节授课老师
        /**
         * Times, durations and links are kept as raw strings, so any parsing or formatting is left
         * to the caller.
         */
        private String ncvStartTime;    //视频直播开始时间
        private String ncvDuration;     //录播视频时长
        private String ncvPreviewLink;  //录播回放链接
        private String ncvLiveLink;     //章节直播间链接
        private String ncvRecordLinkId; //录播回放链接ID

        public void setNcvImg(String ncvImg){
            this.ncvImg = ncvImg;
        }
        public void setId(String id){
            this.id = id;
        }
        /**
         * From here on, setters and getters use a lowercase letter after set or get (setncvName,
         * getteacherName), unlike setNcvImg and setId above; callers must match these exact
         * spellings.
         */
        public void setncvName(String ncvName){
            this.ncvName = ncvName;
        }
        public void setncvType(int ncvType){
            this.ncvType = ncvType;
        }
        public void setteacherName(String teacherName){
            this.teacherName = teacherName;
        }
        public void setncvStartTime(String ncvStartTime){
            this.ncvStartTime = ncvStartTime;
        }
        public void setncvDuration(String ncvDuration){
            this.ncvDuration = ncvDuration;
        }
        public void setncvPreviewLink(String ncvPreviewLink){
            this.ncvPreviewLink = ncvPreviewLink;
        }
        public void setncvLiveLink(String ncvLiveLink){
            this.ncvLiveLink = ncvLiveLink;
        }
        public void setncvRecordLinkId(String ncvRecordLinkId){
            this.ncvRecordLinkId = ncvRecordLinkId;
        }
        public String getNcvImg(){
            return this.ncvImg;
        }
        public String getId(){
            return this.id;
        }
        public String getncvName(){
            return this.ncvName;
        }
        public int getncvType(){
            return this.ncvType;
        }
        public String getteacherName(){
            return this.teacherName;
        }
        public String getncvStartTime(){
            return this.ncvStartTime;
        }
        public String getncvDuration(){
            return this.ncvDuration;
        }
        public String getncvPreviewLink(){
            return this.ncvPreviewLink;
        }
        public String getncvLiveLink(){
            return this.ncvLiveLink;
        }
        public String getncvRecordLinkId(){
            return this.ncvRecordLinkId;
        }


    }

    /**
     * Course-level details: shelf and sale windows, free and limited-free flags, counts, prices,
     * teacher and links. Flags such as isFree and isSaled are ints, so callers compare numbers,
     * and unset flags read as 0, the same as the counters. Because it is non-static, it also holds
     * a reference to its enclosing bean.
     */
    public class Networkcourse {

        private String onShelfTime;             //上架时间
        private int isLimitFree;                //是否为限时免费课程
        private String limitStartTime;          //课程限时免费开始时间
        private String id;                      //课程ID
        private String limitEndTime;            //课程限时免费结束时间
        private String reserveTime;             //课程预约时间
        private int saleNumber;                 //课程销售数量
        private int isReserved;                 //是否已预约
        private String saleTime;                //课程销售时间
        private String ncLiveRome;              //课程直播间链接
        private int commentNumber;              //课程评论数量
        /**
         * Unlike most fields below, this one has accessors with standard casing (getReceiveNumber,
         * setReceiveNumber).
         */
        private int receiveNumber;
        private int isFree;                     //课程是否免费
        private String ncImg;                   //课程图片URL
        private int isReceived;                 //是否已领取
        private int catalogNumber;              //课程目录数量
        private String ncIntroduce;             //课程介绍
        private String ncTeacher;               //课程老师
        private int reserveNumber;              //课程预约数量
        private String ncName;                  //课程名称
        private String ncLiveTime;              //课程直播时间
        private int isSaled;                    //课程是否已经购买
        private String offShelfTime;             //下架时间
        /**
         * The prices are doubles, so display and equality checks meet binary rounding; for
         * example, 0.1 + 0.2 does not equal 0.3 exactly.
         */
        private double currentPrice;                 //课程现价格
        private int ncType;                     //课程类型
        private String ncEndTime;               //课程结束时间
        private String saleEndTime;             //课程销售结束时间
        private double originalPrice;               //课程原价格
        private String ncPreviewLink;           //课程介绍视频链接
        private String teacherIntroduce;        //老师简介

        public int getReceiveNumber() {
            return receiveNumber;
        }

        public void setReceiveNumber(int receiveNumber) {
            this.receiveNumber = receiveNumber;
        }

        public void setNcLiveRome(String ncLiveRome){
            this.ncLiveRome = ncLiveRome;
        }
        public String getNcLiveRome(){
            return this.ncLiveRome;
        }

        /**
         * Declared among the methods rather than with the other fields; it has no note and
         * defaults to 0 until it is set.
         */
        private int limitNumber;
        public void setLimitNumber(int limitNumber){
            this.limitNumber = limitNumber;
        }
        public int getLimitNumber(){
            return this.limitNumber;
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
            return this.ncEndTime;
        }
        public String getSaleEndTime(){
            return this.saleEndTime;
        }
        public int getCommentNumber(){
            return this.commentNumber;
        }
        public void setNcIntroduce(String ncIntroduce){
            this.ncIntroduce = ncIntroduce;
        }
        public void setTeacherIntroduce(String teacherIntroduce){
            this.teacherIntroduce = teacherIntroduce;
        }
        public String getNcIntroduce(){
            return this.ncIntroduce;
        }
        public String getTeacherIntroduce(){
            return this.teacherIntroduce;
        }
        public void setOnShelfTime(String onShelfTime){
            this.onShelfTime = onShelfTime;
        }
        /**
         * This pair uses a lowercase o (setoffShelfTime, getoffShelfTime), while its partner is
         * spelled OnShelfTime; each pair reads and writes its own field.
         */
        public void setoffShelfTime(String offShelfTime){
            this.offShelfTime = offShelfTime;
        }
        public String getOnShelfTime(){
            return this.onShelfTime;
        }
        public String getoffShelfTime(){
            return this.offShelfTime;
        }
        public void setId(String id){
            this.id = id;
        }
        public void setNcname(String ncName){
            this.ncName = ncName;
        }
        public void setncTeacher(String ncTeacher){
            this.ncTeacher = ncTeacher;
        }
        public void setncLiveTime(String ncLiveTime){
            this.ncLiveTime = ncLiveTime;
        }
        public void setreserveTime(String reserveTime){
            this.reserveTime = reserveTime;
        }
        /**
         * Flag setters store any int unchanged, so nothing restricts a flag to two values.
         */
        public void setisReserved(int isReserved){
            this.isReserved = isReserved;
        }
        public void setisSaled(int isSaled){
            this.isSaled = isSaled;
        }
        public void setisReceived(int isReceived){
            this.isReceived = isReceived;
        }
        public void setisFree(int isFree){
            this.isFree = isFree;
        }
        public void setisLimitFree(int isLimitFree){
            this.isLimitFree = isLimitFree;
        }
        public void setlimitStartTime(String limitStartTime){
            this.limitStartTime = limitStartTime;
        }
        public void setlimitEndTime(String limitEndTime){
            this.limitEndTime = limitEndTime;
        }
        public void setsaleTime(String saleTime){
            this.saleTime = saleTime;
        }
        public void setcatalogNumber(int catalogNumber){
            this.catalogNumber = catalogNumber;
        }
        public void setreserveNumber(int reserveNumber){
            this.reserveNumber = reserveNumber;
        }
        public void setsaleNumber(int saleNumber){
            this.saleNumber = saleNumber;
        }
        public void setoriginalPrice(int originalPrice){
            this.originalPrice = originalPrice;
        }
        public void setcurrentPrice(int currentPrice){
            this.currentPrice = currentPrice;
        }
        public void setncImg(String ncImg){
            this.ncImg = ncImg;
        }
        public void setncPreviewLink(String ncPreviewLink){
            this.ncPreviewLink = ncPreviewLink;
        }
        public void setncType(int ncType){
            this.ncType = ncType;
        }

        public String getId(){
            return this.id;
        }
        public String getNcname(){
            return this.ncName;
        }
        public String getncTeacher(){
            return this.ncTeacher;
        }
        public String getncLiveTime(){
            return this.ncLiveTime;
        }
        public String getreserveTime(){
            return this.reserveTime;
        }
        public int getisReserved(){
            return this.isReserved;
        }
        public int getisSaled(){
            return this.isSaled;
        }
        public int getisReceived(){
            return this.isReceived;
        }
        public int getisFree(){
            return this.isFree;
        }
        public int getisLimitFree(){
            return this.isLimitFree;
        }
        public String getlimitStartTime(){
            return this.limitStartTime;
        }
        public String getlimitEndTime(){
            return this.limitEndTime;
        }
        public String getsaleTime(){
            return this.saleTime;
        }
        public int getcatalogNumber(){
            return this.catalogNumber;
        }
        public int getreserveNumber(){
            return this.reserveNumber;
        }
        public int getsaleNumber(){
            return this.saleNumber;
        }
        /**
         * Returns the stored double as is, with no currency formatting or rounding.
         */
        public double getoriginalPrice(){
            return this.originalPrice;
        }
        public double getcurrentPrice(){
            return this.currentPrice;
        }
        public String getncImg(){
            return this.ncImg;
        }
        public String getncPreviewLink(){
            return this.ncPreviewLink;
        }
        public int getncType(){
            return this.ncType;
        }


    }



}
