/*
 * Asks the server to verify an order code with tag 4; the success handler reads nothing, so this
 * class keeps no result.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 判断订单是否有效
 * 
 */
public class OrderIsValidHttp extends HttpRequest {


    public OrderIsValidHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
    }

    public void request(String orderCode) {
        // Only the action and the order code are sent; no user id is added here.
        RequestParams params = new RequestParams();
        params.put("act", "verifyOrder");
        params.put("orderCode", orderCode);
        postRequest("http://app.example/phoneMobile.do", params, 4);
    }

}
