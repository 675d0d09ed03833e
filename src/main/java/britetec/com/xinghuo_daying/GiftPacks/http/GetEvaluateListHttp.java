/*
 * Posts a getEvaluationReports request for a given user and section, then turns the dataInfo
 * string of a successful reply into a list of EvaluationItemBean that callers read through the
 * getter. The caller calls request and reads the list once the reply has been handled. Before
 * that, the getter returns the empty list the field starts with.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.GiftPacks.bean.EvaluationItemBean;

public class GetEvaluateListHttp extends HttpRequest {

    /**
     * Starts empty, so the getter does not return null before a reply. A successful parse replaces
     * the list instance rather than filling it.
     */
    private List<EvaluationItemBean> evaluationItemBeen = new ArrayList<>();

    public GetEvaluateListHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public List<EvaluationItemBean> getEvaluationItemBeen() {
        return evaluationItemBeen;
    }

    public void request(String userId, String section) {
        RequestParams params = new RequestParams();
        params.put("act", "getEvaluationReports");
        params.put("userId", userId);
        params.put("section", section);
        // The 0 passed here is the code that onRequestSuccess checks before parsing.
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what == 0) {
            try {
                Log.i("getlist", response.toString());
                // dataInfo holds the list as a JSON string. It is parsed with a TypeToken so Gson
                // builds EvaluationItemBean elements. If the key is missing or cannot be parsed,
                // the exception is printed and the previous list is kept.
                evaluationItemBeen = (List<EvaluationItemBean>) mGson.fromJson(response.getString("dataInfo"), new TypeToken<List<EvaluationItemBean>>() {
                }.getType());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
