/*
 * Reports the answers a user gave in one training with act "sqHistoryRecord" and request code 9.
 * The option map is serialized by Gson into a single JSON string field, and the reply is not read.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

/**
 * 上报做过的题目记录
 */

public class ExerciseRecordHttp extends HttpRequest {


    public ExerciseRecordHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }


    public void requestRecordContent(String type, String id, Map<String, String> optionMap) {
        RequestParams params = new RequestParams();
        String act = "sqHistoryRecord";
        params.put("act", act);
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("trainingType",type);
        params.put("trainingId",id);
        // Gson turns the map into one JSON object, e.g. {"q1":"A","q2":"C"} for two entries, and a
        // null map becomes the text "null".
        Gson gson = new Gson();
        String json = gson.toJson(optionMap);
        params.put("optionDetails",json);
        postRequest("http://api.study.example/phoneMobile.do", params, 9);
    }




    /**
     * This handler is empty: code 9 is never inspected and nothing is kept from the reply.
     */
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {

    }
}
