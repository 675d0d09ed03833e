/*
 * A payment order reply. It holds app id, partner id, prepay id, package, nonce string, timestamp
 * and signature, along with order details: price, status, product list, remarks, logistics info, a
 * sent flag and a type. Every value is read-only here and returned exactly as it was filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class WetChatResult implements Serializable {
    private String appid;
    private int isSend;
    private String logisticsInfo;
    private String noncestr;
    private String orderPrice;
    /**
     * orderStatus, isSend and type are ints that read 0 when absent, so a 0 cannot be told apart
     * from a missing value.
     */
    private int orderStatus;
    private String packageStr;
    private String partnerid;
    private String prepayid;
    private String productList;
    private String remarks;
    private String sign;
    private String timestamp;
    private int type;

    public String getAppid() {
        return appid;
    }

    public int getIsSend() {
        return isSend;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getProductList() {
        return productList;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

}
