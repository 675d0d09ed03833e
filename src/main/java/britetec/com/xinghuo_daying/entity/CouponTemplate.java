/*
 * Every value is a string, including discountMoney, minMoney and invalidTime, so callers must
 * parse them before any arithmetic or comparison; picked and prodType are strings as well.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class CouponTemplate implements Serializable {
    private String discountMoney;
    private String id;
    private String invalidTime;
    private String minMoney;
    private String picked;
    private String prodType;

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getId() {
        return id;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public String getPicked() {
        return picked;
    }

    public String getProdType() {
        return prodType;
    }

}
