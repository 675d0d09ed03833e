/*
 * Holds one item with a buyer count, cover image, points, name, price, stock, key and type. Each
 * is a String that stays null until its setter runs.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class Findex1f1Bean2 implements Serializable {

    public Findex1f1Bean2() {
    }

    /**
     * The numeric-looking values here (buyPeoples, integral, price, stockNum) are text. Parse them
     * before comparing or computing, and handle null, since "100" sorts before "20" as a string.
     */
    private String buyPeoples;

    public String getBuyPeoples() {
        return buyPeoples;
    }

    public void setBuyPeoples(String buyPeoples) {
        this.buyPeoples = buyPeoples;
    }
    private String coverImg;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
    private String integral;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    private String stockNum;

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
    /**
     * Kept as a String, so type checks must use equals.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
