/*
 * Holds an int state plus the purchase platform, order number, amount and bank details as strings.
 * The state defaults to 0 and every string defaults to null until its setter runs.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class Ffxbean2 implements Serializable {

    public Ffxbean2() {
    }

    /**
     * An int, so a record whose state was never set reads 0, which is the same value getState
     * documents for not yet submitted.
     */
    private int state;
    private String purchasePlatform;
    private String platformOrderNo;
    /**
     * The amount is kept as text, so parse it before any arithmetic, and expect null when it is
     * unset.
     */
    private String actualAmount;
    /**
     * The card number is kept as a String, which keeps any leading zeros that a numeric type would
     * drop.
     */
    private String bankCardNo;
    private String bankAccountName;
    private String bankName;

    /**
     * 0 not yet submitted, 1 submitted
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPurchasePlatform() {
        return purchasePlatform;
    }

    public void setPurchasePlatform(String purchasePlatform) {
        this.purchasePlatform = purchasePlatform;
    }

    public String getPlatformOrderNo() {
        return platformOrderNo;
    }

    public void setPlatformOrderNo(String platformOrderNo) {
        this.platformOrderNo = platformOrderNo;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
