/*
 * Serializable order package record with a type code, a name, an id, an amount kept as a string,
 * and original and present prices stored as doubles.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

//套餐
public class OrderPackage implements Serializable {

    /**
     * pFType is a String, not an int, so the type codes in the comment below are compared as text,
     * for example "3" rather than 3.
     */
    private String pFType;
//    训练营类 0  实体课类 1  教辅类 2  网络课类 3  试听课类 4  其它类 5 套餐包
    private String pFName;
    private String pFId;
    /**
     * colloMoney stays a String while both prices are doubles, so combining it with a price needs
     * parsing first.
     */
    private String colloMoney;
    /**
     * Prices are binary doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double originalPrice;
    private double presentPrice;

    public String getpFType() {
        return pFType;
    }

    public void setpFType(String pFType) {
        this.pFType = pFType;
    }

    public double getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(double presentPrice) {
        this.presentPrice = presentPrice;
    }



    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getColloMoney() {
        return colloMoney;
    }

    public void setColloMoney(String colloMoney) {
        this.colloMoney = colloMoney;
    }


    public String getpFName() {
        return pFName;
    }

    public void setpFName(String pFName) {
        this.pFName = pFName;
    }

    public String getpFId() {
        return pFId;
    }

    public void setpFId(String pFId) {
        this.pFId = pFId;
    }

}
