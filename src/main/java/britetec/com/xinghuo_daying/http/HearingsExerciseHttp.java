/*
 * Fetches one listening exercise's details with act "sqListeningDetail" and keeps the reply's
 * "dataMap" as a HearingsExerciseBean. It sends the given ID as catalogId with catalogType "2".
 * The user ID and level type come from AppHolder, so getUser() must return a user before
 * requestExerciseContent is called. getHearingsExerciseBean returns null until a code-1 reply has
 * been parsed.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;

public class HearingsExerciseHttp extends HttpRequest {
    public HearingsExerciseBean getHearingsExerciseBean() {
        return hearingsExerciseBean;
    }

    private HearingsExerciseBean hearingsExerciseBean;

    public HearingsExerciseHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestExerciseContent(String message_id){
        RequestParams params = new RequestParams();
        String act = "sqListeningDetail";
        //catalogType 2:听力
        params.put("act", act);
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        // This value is hard-coded, so this class only ever requests that one catalog kind;
        // message_id is sent as catalogId below.
        params.put("catalogType", "2");
        params.put("catalogId", message_id);
        postRequest("http://api.study.example/phoneMobile.do", params, 1);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        // Only JSONException, for example from a missing "dataMap", is caught and printed. The
        // bean then keeps its previous value.
        if (requestCode == 1) {
            try {
                hearingsExerciseBean = gson.fromJson(jsonObject.getString("dataMap"), new TypeToken<HearingsExerciseBean>() {}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
