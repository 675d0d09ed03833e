/*
 * Represents one order on data-binding screens. The status code, one of the ORDER_ constants,
 * drives a label and a set of boolean flags that decide which action controls appear. Because the
 * class extends BaseObservable, bound views refresh only when notifyPropertyChanged fires.
 * setOrderStatus is the only setter that fires it, so changing the products or other fields does
 * not refresh bound values on its own. Products are read from the JSON key orderDetailsList.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order extends BaseObservable {

    /**
     * Every Bindable getter below compares against these codes; for any value outside 1 to 11, the
     * label is empty and every Bindable flag returns false.
     */
    public static final int ORDER_UNPAID = 1;
    public static final int ORDER_UNDELIVER = 2;
    public static final int ORDER_UNRECEIVED = 3;
    public static final int ORDER_UNCONTENTED = 4;
    public static final int ORDER_COMPLETE = 5;
    public static final int ORDER_CANCEL = 6;
    public static final int ORDER_REFUNDED = 7;
    public static final int ORDER_REFUNDSAUDIT = 8;
    public static final int ORDER_REFUNDING = 9;
    public static final int ORDER_INVALID = 10;
    public static final int ORDER_REFUNDSAUDIT_NO_MESSAGE = 11;



    private String id;

    private String orderCode;
    private String orderPrice;
    private String createDate;
    private int orderStatus;
    /**
     * Starts as an empty string, so getRemarks returns non-null until something sets null.
     */
    private String remarks = "";
    /**
     * The JSON key stays orderDetailsList even if this field is renamed; the field remains null
     * when that key is absent.
     */
    @SerializedName("orderDetailsList")
    private List<Product> productList;

    private String refundLogisticsCompany;
    private String refundLogisticsCode;

    public String getRefundLogisticsCompany() {
        return refundLogisticsCompany;
    }

    public void setRefundLogisticsCompany(String refundLogisticsCompany) {
        this.refundLogisticsCompany = refundLogisticsCompany;
    }

    public String getRefundLogisticsCode() {
        return refundLogisticsCode;
    }

    public void setRefundLogisticsCode(String refundLogisticsCode) {
        this.refundLogisticsCode = refundLogisticsCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }


    @Bindable
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        // The status is assigned before the notifications, so any listener that re-reads a
        // bindable getter sees the new value.
        this.orderStatus = orderStatus;
        // 通知依赖订单状态的绑定属性刷新
        notifyPropertyChanged(230);
        notifyPropertyChanged(104);
        notifyPropertyChanged(198);
        notifyPropertyChanged(184);
        notifyPropertyChanged(101);
        notifyPropertyChanged(152);
        notifyPropertyChanged(24);
        notifyPropertyChanged(171);
        notifyPropertyChanged(96);
        notifyPropertyChanged(1);
        notifyPropertyChanged(85);
        notifyPropertyChanged(174);
        notifyPropertyChanged(82);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public int getProductSize() {
        // Guards against null, so an order without a product list reports 0 instead of throwing.
        if (productList == null)
            return 0;
        return productList.size();
    }


    @Bindable
    public String getOrderStatusStr() {
        String str = "";
        // Some cases fall through in pairs: UNCONTENTED (4) and COMPLETE (5) both show 已完成, and
        // REFUNDSAUDIT (8) and REFUNDSAUDIT_NO_MESSAGE (11) both show 退款审核中. Any unlisted code,
        // such as 0 before a status is set, yields an empty string.
        switch (orderStatus) {
            case ORDER_UNPAID:
                str = "待支付";
                break;
            case ORDER_UNDELIVER:
                str = "待发货";
                break;
            case ORDER_UNRECEIVED:
                str = "待收货";
                break;
            case ORDER_UNCONTENTED:
            case ORDER_COMPLETE:
                str = "已完成";
                break;
            case ORDER_CANCEL:
                str = "已取消";
                break;
            case ORDER_REFUNDED:
                str = "已退款";
                break;
            case ORDER_REFUNDSAUDIT:
            case ORDER_REFUNDSAUDIT_NO_MESSAGE:
                str = "退款审核中";
                break;
            case ORDER_REFUNDING:
                str = "退款中";
                break;
            case ORDER_INVALID:
                str = "已失效";
                break;
        }
        return str;
    }

    @Bindable
    public boolean isShowDelete() {
        // True for cancelled, invalid, completed (including awaiting comment) and refunded orders;
        // false for unpaid orders, orders in delivery and refunds in progress.
        return orderStatus == ORDER_CANCEL
                || orderStatus == ORDER_INVALID
                || orderStatus == ORDER_COMPLETE || orderStatus == ORDER_UNCONTENTED
                || orderStatus == ORDER_REFUNDED;

    }


    @Bindable
    public boolean isShowCancel() {
        // Uses the same condition as isShowPay, so the cancel and pay controls appear together for
        // unpaid orders only.
        return orderStatus == ORDER_UNPAID;
    }


    @Bindable
    public boolean isShowExpressMessage() {
        // Splits refund review into two cases: status 8 turns on this flag and status 11 turns on
        // isShowExpress, so exactly one of the two is true during review.
        return orderStatus == ORDER_REFUNDSAUDIT;
    }

    @Bindable
    public boolean isShowExpress() {
        return orderStatus == ORDER_REFUNDSAUDIT_NO_MESSAGE;
    }

    @Bindable
    public boolean isShowRefund() {
        // Refund is offered once an order is paid and before any refund or cancellation, that is,
        // for statuses 2, 3, 4 and 5.
        return orderStatus == ORDER_UNDELIVER
                || orderStatus == ORDER_UNRECEIVED || orderStatus == ORDER_COMPLETE || orderStatus == ORDER_UNCONTENTED;
    }

    @Bindable
    public boolean isShowLogistics() {
        // Returns false for every status, so the bound logistics view is never turned on through
        // this property.
        return false;
    }

    @Bindable
    public boolean isShowConfirm() {
        return orderStatus == ORDER_UNRECEIVED;
    }

    @Bindable
    public boolean isShowPay() {
        return orderStatus == ORDER_UNPAID;
    }

    @Bindable
    public boolean isShowComment(){
        return orderStatus == ORDER_UNCONTENTED;
    }

    /**
     * 订单失败
     */
    @Bindable
    public boolean isFailure() {
        // Example: status 1 with a single product whose getStatus() is 4 gives true, while the
        // same order with two products, or with product status 3, gives false. The null check runs
        // first, so a missing list returns false before size() is called.
        return productList != null
                && productList.size() == 1
                && productList.get(0).getStatus() > 3
                && orderStatus == ORDER_UNPAID;
    }

    /*
    * 订单取消状态
    *
    * */
   @Bindable
    public boolean isCancel(){
        // Returns false for every status.
        return false;
    }



}
