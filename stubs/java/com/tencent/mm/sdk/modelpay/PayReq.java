// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, libammsdk), not served by any registry: only the members this app calls.
package com.tencent.mm.sdk.modelpay;

/** A WeChat payment request. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
