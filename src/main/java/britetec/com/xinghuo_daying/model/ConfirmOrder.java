/*
 * Read-only serializable order-confirmation payload: coupon and product lists, a default Address,
 * an int isSend flag and the total product price as a string.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ConfirmOrder implements Serializable {
    private java.util.List<Coupons> couponList;
    /**
     * The lists and the address can be null when absent, since nothing here initializes them.
     */
    private Address defaultAddress;
    private int isSend;
    private java.util.List<Product> productList;
    private String totalProductPrice;

    public java.util.List<Coupons> getCouponList() {
        return couponList;
    }

    public Address getDefaultAddress() {
        return defaultAddress;
    }

    public int getIsSend() {
        return isSend;
    }

    public java.util.List<Product> getProductList() {
        return productList;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

}
