/*
 * Requests the recommendations for a user and section and parses dataInfo into one RecommendBean.
 * A reply without dataInfo is tolerated and leaves the bean unset. A dataInfo that cannot be
 * parsed is thrown out of onRequestSuccess as an IOException.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.GiftPacks.bean.RecommendBean;

public class GetRecommandHttp extends HttpRequest {

    /**
     * Null until a successful parse, so callers must handle null for the reply that has no data.
     */
    private RecommendBean recommendBean;

    public RecommendBean getRecommendBean() {
        return recommendBean;
    }

    public GetRecommandHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public void request(String userId ,String section) {
        RequestParams params = new RequestParams();
        params.put("act", "getRecommends");
        params.put("userId",userId);
        params.put("section",section);
        // Code 0 ties the reply to the parse branch.
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what == 0) {
            try {
                recommendBean = (RecommendBean) mGson.fromJson( response.getString("dataInfo"), new TypeToken<RecommendBean>() {
                }.getType());

            }catch (Exception e){
                e.printStackTrace();
                // a success with no dataInfo is the server's "no plan yet", which the caller shows as empty
                if (response.has("dataInfo")) {
                    // Wrapping keeps the original exception as the cause. For example, a dataInfo
                    // that is a plain string rather than an object ends up here.
                    throw new IOException(e);
                }
            }
        }
    }
}
