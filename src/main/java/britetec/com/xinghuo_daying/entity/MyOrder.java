/*
 * An order with its id, code, state, create time, consignee, telephone, address and district, and
 * its products as OrderProduct entries. totalPrice is a double while every other scalar is text,
 * and the class does no rounding of its own.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class MyOrder implements Serializable {
    private String address;
    private String consignee;
    private String createtime;
    private String districtCn;
    private String id;
    private String orderCode;
    private String orderState;
    private java.util.List<OrderProduct> proList;
    private String telephone;
    /**
     * A double holds binary fractions, so a value such as 0.1 is not exact; format or round it
     * before showing or comparing totals.
     */
    private double totalPrice;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDistrictCn() {
        return districtCn;
    }

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * Returns the live list, or null if it was never filled, so check before iterating.
     */
    public java.util.List<OrderProduct> getProList() {
        return proList;
    }

    public String getTelephone() {
        return telephone;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

}
