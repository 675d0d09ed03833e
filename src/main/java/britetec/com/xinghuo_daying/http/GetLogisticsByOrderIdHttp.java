/*
 * Looks up shipping details in one of two ways. It uses the order ID (act "getLogisticsByOrderId",
 * code 7) or a logistics record ID (act "getLogisticsByID", code 6). Both replies are parsed into
 * the same DeliverInfo field, so issuing both requests on one instance leaves whichever reply was
 * handled last.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.DeliverInfo;

/**
 * 传递orderId
 * 获取物流信息
 */

public class GetLogisticsByOrderIdHttp extends HttpRequest {

    /**
     * Both lookups share this field, which stays null until a code 6 or code 7 reply is parsed.
     */
    private DeliverInfo infos;


    public DeliverInfo getInfos() {
        return infos;
    }


    public GetLogisticsByOrderIdHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void request(String orderId) {
        RequestParams params = new RequestParams();
        String act = "getLogisticsByOrderId";
        params.put("act", act);
        params.put("orderId", orderId);
        postRequest("http://api.study.example/phoneMobile.do", params, 7);
    }

    /**
     * The ID goes under the key "id" rather than "orderId". Code 6 keeps this reply apart in
     * onRequestSuccess, even though it is parsed the same way as code 7.
     */
    public void requestBackMoneyLogistics(String logistId){
        RequestParams params = new RequestParams();
        String act = "getLogisticsByID";
        params.put("act", act);
        params.put("id", logistId);
        postRequest("http://api.study.example/phoneMobile.do", params, 6);
    }



    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        // Any exception from a bad or missing "dataInfo" is printed and swallowed, so infos keeps
        // its previous value, which is null on first use.
        try {
            if (requestCode == 7) {
                infos = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<DeliverInfo>() {
                }.getType());
            }
            if (requestCode == 6) {
                infos = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<DeliverInfo>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
