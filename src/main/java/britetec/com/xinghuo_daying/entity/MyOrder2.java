/*
 * A flat order record that puts order data (ids, code, states, times, prices, pay type, remark),
 * course data (id, name, image, catalog and learned counts, live and end times) and delivery data
 * (consignee, telephone, address, gift-book flag) in one object. Every field is a string, prices
 * and counts included, so callers parse numbers and compare flags as text. Each of the two state
 * fields also has a Ch-suffixed companion.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class MyOrder2 implements Serializable {
    private String address;
    /**
     * alreadyLearn and catalogNumber are strings; parse them before any arithmetic and expect null
     * when they are absent.
     */
    private String alreadyLearn;
    private String bookPrice;
    private String catalogNumber;
    private String consignee;
    private String courseId;
    private String courseName;
    private String createTime;
    /**
     * price, bookPrice, endPrice and payPrice are four separate strings; nothing here derives one
     * from another, so any difference or total is the caller's to compute after parsing.
     */
    private String endPrice;
    private String endTime;
    private String isGiftBook;
    /**
     * isGiftBook and isValid are string flags compared as text; each is null when the source
     * leaves it out.
     */
    private String isValid;
    private String liveTime;
    private String ncImg;
    private String orderCode;
    private String orderId;
    private String orderState;
    private String orderStateCh;
    private String payPrice;
    private String payTime;
    private String payType;
    private String price;
    private String refundState;
    private String refundStateCh;
    private String remark;
    /**
     * refundState and reufundState are distinct fields with distinct getters, so a value stored in
     * one is not visible through the other.
     */
    private String reufundState;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getAlreadyLearn() {
        return alreadyLearn;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsGiftBook() {
        return isGiftBook;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getNcImg() {
        return ncImg;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderStateCh() {
        return orderStateCh;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getRefundState() {
        return refundState;
    }

    public String getRefundStateCh() {
        return refundStateCh;
    }

    public String getRemark() {
        return remark;
    }

    public String getReufundState() {
        return reufundState;
    }

    public String getTelephone() {
        return telephone;
    }

}
