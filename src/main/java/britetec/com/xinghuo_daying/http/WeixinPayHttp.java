/*
 * Makes two payment calls. requestWeixinReq asks the server to prepare a WeChat payment for an
 * order code (tag 105), and reGetOrderCode asks for an order code for an order id under
 * payErrorUrl (tag 113). onRequestSuccess tests each tag separately: for 105 it fills a PayReq
 * from the reply's wxpMap, and for 113 it reads orderCode. Callers read these through getReq and
 * getOrderCode after the matching request succeeds.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinPayHttp extends HttpRequest{

    /**
     * Null until a 105 reply parses, and reset to null when a later one fails, so a non-null value
     * holds every field from one complete reply.
     */
    private PayReq req;

    private String orderCode;

    public PayReq getReq() {
        return req;
    }
    public String getOrderCode(){
        return orderCode;
    }

    public WeixinPayHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }

    public void requestWeixinReq(String userId,String orderCode){
        RequestParams params = new RequestParams();
        params.put("act", "wxTrade");
        params.put("userId", userId);
        params.put("orderCode", orderCode);
        postRequest("http://app.example/phoneMobile.do", params, 105);
    }

    public void reGetOrderCode(String orderId){
        RequestParams params = new RequestParams();
        params.put("act", "payErrorUrl");
        params.put("orderId", orderId);
        postRequest("http://app.example/phoneMobile.do", params, 113);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        if(what == 105){
            try {
                req = new PayReq();
                // Every key must be present; the first missing one throws, and the catch discards
                // the half-filled request.
                JSONObject wxpMap = jsonObject.getJSONObject("wxpMap");
                req.appId = wxpMap.getString("appid");
                req.partnerId = wxpMap.getString("partnerid");
                req.prepayId = wxpMap.getString("prepayid");
                req.nonceStr = wxpMap.getString("noncestr");
                req.timeStamp = wxpMap.getString("timestamp");
                req.packageValue = wxpMap.getString("packageValue");
                req.sign = wxpMap.getString("sign");
            } catch (JSONException e) {
                req = null;
                e.printStackTrace();
            }
        }
        if(what == 113){
            try {
                // On failure orderCode keeps its previous value, unlike req, which is cleared.
                orderCode = jsonObject.getString("orderCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
