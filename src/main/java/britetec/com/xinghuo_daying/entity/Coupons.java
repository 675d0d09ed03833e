/*
 * Read-only coupon data: a discount amount and a minimum amount, both kept as unparsed strings.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Coupons implements Serializable {
    private String discountMoney;
    private String minMoney;

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getMinMoney() {
        return minMoney;
    }

}
