/*
 * Order request body. The order kind is fixed when the object is built; the address, coupon,
 * product list and remarks are then set one by one.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class RequestOrder implements Serializable {
    private String addressId;
    private String couponId;
    /**
     * No setter, and this class never assigns it, so it stays null unless filled from outside this
     * class.
     */
    private String id;
    /**
     * RequestShoppingCar is a type outside this file. The list is stored as passed, not copied, so
     * later changes to it show here.
     */
    private java.util.List<RequestShoppingCar> productList;
    private String remarks;
    /** The kind of order: 1 a net class, 2 goods. */
    private int type;

    public RequestOrder(int type) {
        this.type = type;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getId() {
        return id;
    }

    public void setProductList(java.util.List<RequestShoppingCar> productList) {
        this.productList = productList;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
