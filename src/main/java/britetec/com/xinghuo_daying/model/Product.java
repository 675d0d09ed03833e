package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class Product extends BaseObservable implements Serializable {
    private boolean comment;
    private String id;
    private String isComment;
    private int num;
    private String productId;
    private String productImg;
    private String productName;
    private int productType;
    private String refundStatus;
    private int status;

    public boolean isComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    /** Marks the product commented (1), as the comment screen does once its comment is sent. */
    public void setIsComment(int isComment) {
        this.isComment = String.valueOf(isComment);
        this.comment = isComment == 1;
    }

    public int getNum() {
        return num;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /** Marks the product's refund state (1: asked for), as the refund screen does once it is sent. */
    public void setRefundStatus(int refundStatus) {
        this.refundStatus = String.valueOf(refundStatus);
    }

    public int getStatus() {
        return status;
    }

}
