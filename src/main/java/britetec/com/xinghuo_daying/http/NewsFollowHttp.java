/*
 * Posts a follow or unfollow action for a news item with tag 6. isFollow is passed through exactly
 * as the caller gives it. The success handler reads nothing from the reply, and nothing here stops
 * repeated calls.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class NewsFollowHttp extends HttpRequest {
    public NewsFollowHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(String nId, String userId, String isFollow){
        RequestParams params=new RequestParams();
        params.put("act","newsFollow");
        params.put("nId",nId);
        params.put("userId",userId);
        params.put("isFollow",isFollow);
        postRequest("http://app.example/phoneMobile.do",params,6);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {

    }
}
