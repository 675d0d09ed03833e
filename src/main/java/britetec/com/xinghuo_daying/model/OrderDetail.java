/*
 * Holds one order as the server sends it and turns its raw fields into text, icons and visibility
 * flags for a data-bound order screen. Gson fills the fields, with the JSON key orderDetailsList
 * going into productList. Money getters add a "￥" prefix and fall back to "￥0.00" when the value
 * is empty. The integer orderStatus drives most derived getters: 1 awaiting payment, 2 awaiting
 * shipment, 3 awaiting receipt, 4 or 5 completed, 6 cancelled, 7 refunded, 8 or 11 refund under
 * review, 9 refunding, 10 expired. Only setOrderStatus notifies bound views, so any other field
 * must be set before binding for the screen to show it.
 */
package britetec.com.xinghuo_daying.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

import britetec.com.xinghuo_daying.R;

public class OrderDetail extends BaseObservable {

    private String id;
    /**
     * Order kind; the shown code tests only 1 and 2, in getDiscountPrice, getOrderStatusColor and
     * isShowRemind.
     */
    private int type;
    /**
     * Status code read by every status-driven getter; unlisted values give "", 0 or false.
     */
    private int orderStatus;
    private String refundLogisticsCompany;
    private String refundLogisticsCode;
    private String orderCode;
    private int payType; //支付方式（1-支付宝 2-微信 3-兑换码）
    private String orderPrice; //订单金额
    private String refundAmount; //退款金额
    private String totalProductPrice; //总商品价格

    private String discountPrice; //优惠金额
    private String postagePrice; //邮费
    private String productNum;



    /**
     * Filled from the JSON key orderDetailsList; isFailure reads the first element's status.
     */
    @SerializedName("orderDetailsList")
    private List<Product> productList;
    private String payTime;
    private int isSend;
    private String createDate; /**订单创建时间
     */
    private LogisticsInfo logisticsInfo; /**物流信息
     */
    private String remarks="";
    @Bindable
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * The only setter in this class that notifies; every other setter changes its field silently.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        // 刷新依赖订单状态的绑定属性
        notifyPropertyChanged(230);
        notifyPropertyChanged(104);
        notifyPropertyChanged(198);
        notifyPropertyChanged(184);
        notifyPropertyChanged(101);
        notifyPropertyChanged(152);
        notifyPropertyChanged(24);
        notifyPropertyChanged(171);
        notifyPropertyChanged(96);
        notifyPropertyChanged(102);
        notifyPropertyChanged(1);
        notifyPropertyChanged(85);
        notifyPropertyChanged(174);
        notifyPropertyChanged(82);
        notifyPropertyChanged(70);
    }

    public String getRefundAmount() {
       // Empty or null gives "￥0.00"; otherwise the raw string is prefixed unchanged, so "12.5"
       // shows as "￥12.5", not padded to two places.
       return TextUtils.isEmpty(refundAmount)?"￥0.00":"￥"+refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Takes the numeric code, but getPayType returns a label rather than the number.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayType() {
       // Maps 1, 2 and 3 to the Alipay, WeChat and redeem-code labels; any other code gives "".
       String datas= "";
        switch (payType) {
            case 1:
                datas = "支付宝";
                break;
            case 2:
                datas = "微信";
                break;
            case 3:
                datas = "兑换码";
                break;
        }
        return datas;
    }

    public String getOrderPrice() {
        return TextUtils.isEmpty(orderPrice)?"￥0.00":"￥"+orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
    public String getTotalProductPrice() {
        return TextUtils.isEmpty(totalProductPrice)?"￥0.00":"￥"+totalProductPrice;
    }

    public void setTotalProductPrice(String totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
    }

    /**
     * For type 1 the discount is worked out as total product price minus order price instead of
     * using discountPrice. Both strings must then parse as numbers. Example: "100" and "85.5" give
     * 14.5, shown as "￥14.50". Going through BigDecimal with HALF_UP at scale 2 removes binary
     * noise, so 100.3 minus 100.1 shows as "￥0.20". Other types format discountPrice like the
     * other money getters.
     */
    public String getDiscountPrice() {
        String price;
        if(getType()==1){
            double min=Double.valueOf(totalProductPrice)-Double.valueOf(orderPrice);
            price="￥"+new BigDecimal(min).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();;
        }else {
            price=TextUtils.isEmpty(discountPrice)?"￥0.00":"￥"+discountPrice;
        }
        return price;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPostagePrice() {
        return TextUtils.isEmpty(postagePrice)?"￥0.00":"￥"+postagePrice;
    }

    public void setPostagePrice(String postagePrice) {
        this.postagePrice = postagePrice;
    }

    public String getProductNum() {
        return productNum;

    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public LogisticsInfo getLogisticsInfo() {
        return logisticsInfo;

    }

    public void setLogisticsInfo(LogisticsInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    /**
     * Returns 0 for any status outside 1 to 10, so callers get no icon resource for codes such as
     * 0 or 12. Statuses 4 and 5 share an icon, as do 6 and 10, and 8 and 11.
     */
    public int getOrderStatusDrawable() {
        int datas=0;
        switch (orderStatus) {
            case 1:
                datas = R.mipmap.icon_paid;
                break;
            case 2:
                datas = R.mipmap.icon_delivered;
                break;
            case 3:
                datas = R.mipmap.icon_received;
                break;
            case 4:
            case 5:
                datas = R.mipmap.icon_completed;
                break;
            case 6:
            case 10:
                datas = R.mipmap.icon_order_cancel;
                break;
            case 7:
                datas = R.mipmap.icon_refunded;
                break;
            case 8:
            case 11:
                datas = R.mipmap.icon_under_review;
                break;
            case 9:
                datas = R.mipmap.icon_refunding;
                break;
        }
        return datas;
    }
    /**
     * Only type 2 orders at status 2 or 3 get the other color value; every other combination,
     * including all type 1 orders, returns -1.
     */
    public int getOrderStatusColor() {
        int datas;
        if(type==2){
            switch (orderStatus) {
                case 2:
                case 3:
                    datas =-15218482;
                    break;
                default:
                    datas = -1;
                    break;
            }
        }else {
            datas = -1;
        }

        return datas;
    }

    /**
     * Only statuses 2 and 3 have a right-side icon; anything else returns 0.
     */
    public int getOrderStatusRightDrawable() {
        int datas=0;
        switch (orderStatus) {
            case 2:
                datas = R.drawable.icon_status_paid;
                break;
            case 3:
                datas = R.drawable.icon_status_shipped;
                break;

        }
        return datas;
    }
    public String getOrderCodeOrTime() {
        // Two lines joined by "\n"; a null orderCode or createDate is printed as the text "null".
        return"订单编号："+orderCode+"\n创建时间："+createDate ;
    }
    public boolean isShowRemind(){
        // True only for type 1 orders awaiting shipment (2) or receipt (3).
        return  type==1&&(orderStatus==3||orderStatus==2);
    }

    public String getRemarks() {
        return remarks;
    }

    @Bindable
    public String getOrderStatusStr() {
        String datas= "";
        switch (orderStatus) {
            case 1:
                datas = "待支付";
                break;
            case 2:
                datas = "待发货";
                break;
            case 3:
                datas = "待收货";
                break;
            case 4:
            case 5:
                datas = "已完成";
                break;
            case 6:
                datas = "已取消";
                break;
            case 7:
                datas = "已退款";
                break;
            case 8:
            case 11:
                datas = "退款审核中";
                break;
            case 9:
                datas = "退款中";
                break;
            case 10:
                datas = "已失效";
                break;
        }
        return datas;
    }
    @Bindable
    public boolean isShowDelete() {
        // Deletion is offered for finished states: completed (4, 5), cancelled (6), refunded (7)
        // and expired (10).
        return  orderStatus==6 ||orderStatus==10||orderStatus==5||orderStatus==4||orderStatus==7;
    }
    @Bindable
    public boolean isShowCancel() {
        return  orderStatus==1;
    }
    @Bindable
    public boolean isShowRefund() {
        // Refund is offered from awaiting shipment through completed: statuses 2, 3, 4 and 5.
        return  orderStatus==2||orderStatus==3||orderStatus==5||orderStatus==4;
    }
    @Bindable
    public boolean isShowLogistics() {
        // Always false whatever the status.
        return  false;
    }
    @Bindable
    public boolean isShowConfirm() {
        return  orderStatus==3;
    }
    @Bindable
    public boolean isShowPay() {
        return  orderStatus==1;
    }
    @Bindable
    public boolean isShowFreight() {
        // Requires postagePrice to be numeric when it is not empty; "0" or "0.00" hides the
        // freight row.
        return  !TextUtils.isEmpty(postagePrice)&&Double.valueOf(postagePrice)>0;
    }
    @Bindable
    public boolean isShowComment() {
        return  orderStatus==4;
    }
    @Bindable
    public boolean isCancel() {
        // An order counts as cancelled when it was cancelled (6) or when isFailure holds for an
        // unpaid order.
        return  orderStatus==6||isFailure();
    }
    @Bindable
    public boolean isFailure() {
        // True only when the order is unpaid (1), has exactly one product, and that product's
        // status is above 3; orders with several products never count as failed here.
        return  productList!=null&&productList.size()==1&&productList.get(0).getStatus()>3&&orderStatus==1;
    }
    @Bindable
    public boolean isShowExpressMessage() {
        return orderStatus==8;
    }
    @Bindable
    public boolean isShowExpress() {
        return orderStatus==11;
    }@Bindable
    public boolean isShowRefundPrice() {
        // Refund amount is shown for the refund states: refunded (7), under review (8, 11) and
        // refunding (9).
        return orderStatus==11||orderStatus==8||orderStatus==9||orderStatus==7;
    }
    /**
     * Shipping details nested in the order. The receiver, address and express-company getters
     * return labelled text for display.
     */
    public static class LogisticsInfo {
        private String id;
        private String provinceCityCn;
        private String zipCode;
        private String receiver;
        private String receiveMobile;
        private String receiveAddress;
        private String expressCode;
        private String expressName;
        private String logisticsCode;
        private String deliveryTime;
        private String zipcode;
        private String provinceId;
        private String cityId;
        private String countyId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getProvinceCityCn() {
            // Adds the "shipping address" label; a null value is printed as "null".
            return "收货地址："+provinceCityCn;
        }

        public void setProvinceCityCn(String provinceCityCn) {
            this.provinceCityCn = provinceCityCn;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getReceiver() {
            // Adds the "receiver" label, spaced to line up with the other labels.
            return "收 货 人："+receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getDeliveryTime() {
            // Returns "" or a text that begins with "\n", so the result can be appended to another
            // line and adds nothing when there is no delivery time.
            return TextUtils.isEmpty(deliveryTime)?"":"\n发货时间："+deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }

        public String getExpressName() {
            return expressName;
        }
/**
 * Labelled version of getExpressName; returns "" when there is no company name, so the label is
 * not shown alone.
 */
public String  getExpressNames(){
    return TextUtils.isEmpty(expressName)?"":"物流公司："+expressName;
}
        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getLogisticsCode() {

            return logisticsCode;
        }
        /**
         * Returns the same value as getLogisticsCode, with no formatting.
         */
        public String getLogisticsCodeNum() {

            return logisticsCode;
        }

        public void setLogisticsCode(String logisticsCode) {
            this.logisticsCode = logisticsCode;
        }
    }


}
