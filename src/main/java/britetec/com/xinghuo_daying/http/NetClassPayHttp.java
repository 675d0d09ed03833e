/*
 * Sends payment calls for course orders to the phoneMobile.do endpoint on the app server, with the
 * act parameter choosing the server action. Two calls produce values the caller reads afterwards:
 * requestWeixinReq fills req with a WeChat PayReq built from the reply, and reGetOrderCode fills
 * orderCode. onRequestSuccess tells them apart by the status value each request passes to
 * postRequest, 105 and 113. Requests tagged 0 or 500 match neither check and store nothing, so the
 * getters return what the last matching reply left.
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

import britetec.com.xinghuo_daying.AppHolder;

public class NetClassPayHttp extends HttpRequest {

    public NetClassPayHttp(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    /**
     * Built from the wxpMap object of a status 105 reply, and set back to null when any of its
     * fields is missing, so a caller must check for null before using it.
     */
    private PayReq req;
    private String orderCode;

    public PayReq getReq() {
        return req;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * A user must be set in AppHolder, because its id is read here with no null check; the
     * orderCode argument is only sent and does not change the field of the same name.
     */
    public void requestWeixinReq(String orderCode){
        RequestParams params = new RequestParams();
        params.put("act","wxTradeAtOnce");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("orderCode",orderCode);
        params.put("version","new");
        postRequest("http://app-server.example/phoneMobile.do",params,105);
    }

    public void requestPaySuccess(String courseId,String orderCode){
        RequestParams params = new RequestParams();
        params.put("act","paySuccFun");
        params.put("courseId",courseId);
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("orderCode",orderCode);
        postRequest("http://app-server.example/phoneMobile.do",params,0);
    }

    public void requestPayFailed(String orderCode){
        RequestParams params = new RequestParams();
        params.put("act","payErrorMethod");
        params.put("orderCode",orderCode);
        postRequest("http://app-server.example/phoneMobile.do",params,0);
    }

    public void requestRemark(String orderCode,String remark) {
        RequestParams params = new RequestParams();
        params.put("act","saveRemark");
        params.put("orderCode",orderCode);
        params.put("remark",remark);
        postRequest("http://app-server.example/phoneMobile.do",params,0);
    }

    public void requestPayByCode(String orderCode,String code){
        RequestParams params = new RequestParams();
        params.put("act","goPayByCode");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("orderCode",orderCode);
        params.put("code", code);
        // Tagged 500, which onRequestSuccess does not handle, so the reply to this call leaves no
        // state here.
        postRequest("http://app-server.example/phoneMobile.do",params,500);
    }

    public void reGetOrderCode(String orderId){
        RequestParams params  = new RequestParams();
        params.put("act","payErrorUrl");
        params.put("orderId",orderId);
        postRequest("http://app-server.example/phoneMobile.do",params,113);
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {

        // Each of the seven wxpMap keys fills one PayReq field, and getString throws on the first
        // absent key, which goes to the catch below.
        if(status == 105){
            try {
                req = new PayReq();
                JSONObject object = data.getJSONObject("wxpMap");
                req.appId = object.getString("appid");
                req.partnerId = object.getString("partnerid");
                req.prepayId = object.getString("prepayid");
                req.nonceStr = object.getString("noncestr");
                req.timeStamp = object.getString("timestamp");
                req.packageValue =  object.getString("packageValue");
                req.sign = object.getString("sign");

            } catch (JSONException e) {
                // Drops the partly filled request so getReq never hands out a PayReq with some
                // fields unset.
                req = null;
                e.printStackTrace();
            }
        }
        if(status == 113){
            try {
                // If the reply has no orderCode, the field keeps its earlier value.
                orderCode = data.getString("orderCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
