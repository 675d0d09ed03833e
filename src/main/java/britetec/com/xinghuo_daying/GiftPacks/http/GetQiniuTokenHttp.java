/*
 * Requests a token for the signed-in user and stores the dataInfo string from the reply as-is, for
 * the caller to read afterwards.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class GetQiniuTokenHttp extends HttpRequest {

    /**
     * Null until a reply tagged 5 is handled. It stays null if that reply lacks dataInfo.
     */
    private String qiniuToken;

    public String getQiniuToken() {
        return qiniuToken;
    }

    public GetQiniuTokenHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public void request(){
        RequestParams params = new RequestParams();
        params.put("act","getQiniuToken");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        // This request uses code 5, so onRequestSuccess stores the token only when the reply
        // carries that same code.
        postRequest("http://api.example/phoneMobile.do",params,5);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what==5){
            try {
                // The value is taken as text without Gson. A missing key is caught and only
                // printed.
                qiniuToken = response.getString("dataInfo");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
