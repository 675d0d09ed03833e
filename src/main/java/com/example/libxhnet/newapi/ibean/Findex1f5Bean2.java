/*
 * Holds one sale item: a discount price, image, point cost and point price, list price, sales
 * count, selling point, title and key. Each is a String that is null until its setter runs.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class Findex1f5Bean2 implements Serializable {

    public Findex1f5Bean2() {
    }

    /**
     * disprice and price are separate fields, and this class neither compares them nor derives one
     * from the other.
     */
    private String disprice;

    public String getDisprice() {
        return disprice;
    }

    public void setDisprice(String disprice) {
        this.disprice = disprice;
    }
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
    /**
     * integralPoint and integralPrice are stored independently, and nothing here relates them.
     */
    private String integralPoint;

    public String getIntegralPoint() {
        return integralPoint;
    }

    public void setIntegralPoint(String integralPoint) {
        this.integralPoint = integralPoint;
    }
    private String integralPrice;

    public String getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(String integralPrice) {
        this.integralPrice = integralPrice;
    }
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * The sales count is text, so parse it before summing or sorting numerically. As strings, "10"
     * sorts before "9".
     */
    private String saleNum;

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }
    private String sellingPoint;

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
