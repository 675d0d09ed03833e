/*
 * Read-only serializable net class listing with name, teachers, image, prices, counts, sale and
 * reserve windows, and start and end times. No field has a setter, so values come only from
 * deserialization; absent ones read null, or 0 for the int flags.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class NetClass implements Serializable {
    private String catalogNumber;
    private String endTime;
    private String id;
    /**
     * isFree and isLive are ints that read 0 when not filled, so an absent flag looks the same as
     * an explicit 0.
     */
    private int isFree;
    private int isLive;
    private String limitNumber;
    private String listImg;
    private String name;
    /**
     * obtainStatus and obtainType are strings here, whereas MyCourse keeps obtainStatus as an int,
     * so code moving values between the two must convert them.
     */
    private String obtainStatus;
    private String obtainType;
    /**
     * Prices and counts such as limitNumber, saleNum and receiveNumber are strings, so arithmetic
     * on them needs parsing.
     */
    private String originalPrice;
    private String presentPrice;
    private String previewCcId;
    private String receiveNumber;
    private String reserveNumber;
    private String reserveStartTime;
    private String saleEndTime;
    private String saleNum;
    private String saleStartTime;
    private String startTime;
    private String teacherNames;

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getLimitNumber() {
        return limitNumber;
    }

    public String getListImg() {
        return listImg;
    }

    public String getName() {
        return name;
    }

    public String getObtainStatus() {
        return obtainStatus;
    }

    public String getObtainType() {
        return obtainType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public String getPreviewCcId() {
        return previewCcId;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public String getReserveNumber() {
        return reserveNumber;
    }

    public String getReserveStartTime() {
        return reserveStartTime;
    }

    public String getSaleEndTime() {
        return saleEndTime;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSaleStartTime() {
        return saleStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeacherNames() {
        return teacherNames;
    }

}
