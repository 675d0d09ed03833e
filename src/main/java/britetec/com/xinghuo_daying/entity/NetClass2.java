/*
 * A net class listing with identity fields (id, ncName, ncTeacher, ncLogo, ncPreviewLink),
 * schedule strings (ncLiveTime, ncEndTime, saleTime, saleEndTime, reserveTime), prices as strings,
 * and counts and flags as ints. It has getters only, so it is read-only once filled.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class NetClass2 implements Serializable {
    private String catalogNumber;
    /**
     * currentPrice and originalPrice are strings; with "99" and "199", a difference of 100 comes
     * out only after both are parsed to numbers.
     */
    private String currentPrice;
    private String id;
    /**
     * isFree, isReceived, isReserved and isSaled are ints, not booleans; each reads 0 when absent,
     * the same as an explicit 0.
     */
    private int isFree;
    private int isReceived;
    private int isReserved;
    private int isSaled;
    /**
     * limitNumber, receiveNumber and saleNumber are ints while reserveNumber is a string, so
     * comparing them first needs reserveNumber parsed.
     */
    private int limitNumber;
    private String ncEndTime;
    private String ncLiveTime;
    private String ncLogo;
    private String ncName;
    private String ncPreviewLink;
    /**
     * ncState is a string code while ncType is an int code; this class holds no mapping for
     * either.
     */
    private String ncState;
    private String ncTeacher;
    private int ncType;
    private String originalPrice;
    private int receiveNumber;
    private String reserveNumber;
    private String reserveTime;
    private String saleEndTime;
    private int saleNumber;
    private String saleTime;

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getId() {
        return id;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public int getIsReserved() {
        return isReserved;
    }

    public int getIsSaled() {
        return isSaled;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public String getNcEndTime() {
        return ncEndTime;
    }

    public String getNcLiveTime() {
        return ncLiveTime;
    }

    public String getNcLogo() {
        return ncLogo;
    }

    public String getNcName() {
        return ncName;
    }

    public String getNcPreviewLink() {
        return ncPreviewLink;
    }

    public String getNcState() {
        return ncState;
    }

    public String getNcTeacher() {
        return ncTeacher;
    }

    public int getNcType() {
        return ncType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getReceiveNumber() {
        return receiveNumber;
    }

    public String getReserveNumber() {
        return reserveNumber;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getSaleEndTime() {
        return saleEndTime;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    public String getSaleTime() {
        return saleTime;
    }

}
