package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ConfirmOrder implements Serializable {
    private java.util.List<Object> couponList;
    private String defaultAddress;
    private int isSend;
    private java.util.List<Object> productList;
    private String totalProductPrice;

    public java.util.List<Object> getCouponList() {
        return couponList;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public int getIsSend() {
        return isSend;
    }

    public java.util.List<Object> getProductList() {
        return productList;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

}
