/*
 * Posts a collect action for a product with tag 2. It sends the caller's product id, product type
 * and type, plus the user id from AppHolder. The reply is not parsed here, and nothing stops
 * repeated posts.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

/**
 * 收藏
 * 
 */
public class PnCollHttp extends HttpRequest {

    public PnCollHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void request(String productId,int productType,int type) {
        RequestParams params = new RequestParams();
        params.put("act", "pnColl");
        params.put("productId", productId);
        params.put("productType", productType);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("type", type);
        postRequest("http://app.example/phoneMobile.do", params, 2);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
    }

}
