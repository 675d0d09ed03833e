/*
 * Observable coupon model for data binding that stores the server fields and derives display text
 * and two flags from them. isGain reports whether the coupon was obtained. isExpired is true when
 * the coupon was obtained or when its invalidDate lies before now.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.text.ParseException;

import britetec.com.xinghuo_daying.utils.DateUtil;

/**
 * description: 优惠卷实体类
 */
public class Coupons extends BaseObservable implements Serializable{

    /**
     * 获取方式
     */
    private String gainSceneId;

    /**
     * 状态
     */
    private int isGain;

    /**
     * 类型    0=外层   1=课程   2=书籍
     */
    private int productType = 1;

    /**
     * id : accf89afab1d4e96bb932d3278de307b
     * status : 1
     * title : 课程券测试(有效期1天，全场通用)
     * effectDate : 2017-09-06 09:45:00
     * invalidDate : 2017-09-07 00:00:00
     * discountMoney : 3.20
     * createDate : 2017-09-06 14:17:49
     * minMoney : 1.00
     * cumulative : 0
     */

    private String id;
    private int status;
    private String title;
    private String effectDate;
    private String invalidDate;
    private String discountMoney;
    private String createDate;
    private String minMoney;

    public String getGainSceneId() {
        return gainSceneId;
    }


    @Bindable
    public boolean isGain() {
        return isGain == 1;
    }

    /**
     * Parses invalidDate with the yyyy-MM-dd HH:mm:ss pattern. If parsing throws, the stack trace
     * is printed and only the gain flag decides the result.
     */
    @Bindable
    public boolean isExpired() {
        boolean isExpired = false;
        try {
            isExpired = DateUtil.stringToLong(invalidDate, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, an obtained coupon reads as expired even with a future invalidDate, and an
        // unobtained one with a past date does too.
        return isGain == 1 || isExpired;
    }

    /**
     * Stores true as 1 and false as 0, the encoding that isGain reads back.
     */
    public void setGain(boolean gain) {
        this.isGain = gain ? 1 : 0;
        // data binding id of gain
        notifyPropertyChanged(169);
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    /**
     * Returns labelled display text, not the raw field. If DateUtil.longToString throws, the raw
     * string is shown after the label instead.
     */
    public String getInvalidDate() {
        try {
            return "有效期至：" + DateUtil.longToString(invalidDate);
        } catch (Exception e) {
            return "有效期至：" + invalidDate;
        }
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Also display text: a minMoney of "1.00" gives "满1.00元可用", and the raw value has no getter.
     */
    public String getMinMoney() {
        return "满" + minMoney + "元可用";
    }

    public int getProductType() {
        return productType;
    }
}
