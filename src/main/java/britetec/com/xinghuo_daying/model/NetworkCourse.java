/*
 * Holds one network course record as plain fields: a first block of course and order fields with a
 * mix of getters and setters, and a second block of listing fields that have getters only. Nothing
 * is computed here. Each accessor reads or writes a single field. The class is Serializable, so a
 * whole record can be passed as one object; with no serialVersionUID declared, adding or renaming
 * a field changes the default serial form.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class NetworkCourse implements Serializable {
    private String code;
    private String content;
    /**
     * A primitive boolean with no setter, so an object that never had it filled reads false, and
     * isEnable cannot tell an absent flag from a false one.
     */
    private boolean enable;
    private String id;
    /**
     * id2, id3 and id4 have setters only, so their values leave this object only through
     * serialization or reflection.
     */
    private String id2;
    private String id3;
    private String id4;
    private String live;
    private String name;
    private String orderStatus;
    private String productId;
    private String refundLogisticsCode;
    private String refundLogisticsCompany;
    /**
     * Of txt1 to txt10, only txt6 and txt10 have getters; every one of the ten has a setter.
     */
    private String txt1;
    private String txt10;
    private String txt2;
    private String txt3;
    private String txt4;
    private String txt5;
    private String txt6;
    private String txt7;
    private String txt8;
    private String txt9;
    private String url;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public void setId3(String id3) {
        this.id3 = id3;
    }

    public void setId4(String id4) {
        this.id4 = id4;
    }

    public String getLive() {
        return live;
    }

    public String getName() {
        return name;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setRefundLogisticsCode(String refundLogisticsCode) {
        this.refundLogisticsCode = refundLogisticsCode;
    }

    public void setRefundLogisticsCompany(String refundLogisticsCompany) {
        this.refundLogisticsCompany = refundLogisticsCompany;
    }

    public void setTxt1(String txt1) {
        this.txt1 = txt1;
    }

    public String getTxt10() {
        return txt10;
    }

    public void setTxt10(String txt10) {
        this.txt10 = txt10;
    }

    public void setTxt2(String txt2) {
        this.txt2 = txt2;
    }

    public void setTxt3(String txt3) {
        this.txt3 = txt3;
    }

    public void setTxt4(String txt4) {
        this.txt4 = txt4;
    }

    public void setTxt5(String txt5) {
        this.txt5 = txt5;
    }

    public String getTxt6() {
        return txt6;
    }

    public void setTxt6(String txt6) {
        this.txt6 = txt6;
    }

    public void setTxt7(String txt7) {
        this.txt7 = txt7;
    }

    public void setTxt8(String txt8) {
        this.txt8 = txt8;
    }

    public void setTxt9(String txt9) {
        this.txt9 = txt9;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These listing fields are declared after the methods but are serialized like the first block;
     * each one has a getter and no setter.
     */
    private String tearcherNames;
    /**
     * isLive is an int while live above is a String; they are two separate fields, and nothing
     * here keeps them in step.
     */
    private int isLive;
    private String productName;
    private String catalogNumber;
    private String startTime;
    private String productImg;
    /**
     * Unset ints read 0, so a caller cannot tell a missing userStatus or isLive from a real 0.
     */
    private int userStatus;
    private String status;

    public String getTearcherNames() {
        return tearcherNames;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getProductName() {
        return productName;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getProductImg() {
        return productImg;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getStatus() {
        return status;
    }
}
