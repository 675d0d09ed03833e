/*
 * Uploads one practice result to the phone service and keeps the detail map the service sends
 * back. reportRequest posts, under code 1, the training type and id, the seconds spent, the
 * difficulty and the chosen options. It also sends the section from AppHolder and the current user
 * id. onRequestSuccess parses the dataMap object of that reply into readSpecialDetialMap.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;

/**
 * 上传练习报告
 */

public class ReportRecordHttp extends HttpRequest {
    /**
     * Null until a reply with code 1 parses; read it through the getter after the callback. A
     * reply without dataMap is logged and leaves the earlier value.
     */
    private ReadSpecialDetialMap readSpecialDetialMap;

    public ReportRecordHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    public ReadSpecialDetialMap getReadSpecialDetialMap() {
        return readSpecialDetialMap;
    }

    public void reportRequest(String trainingType, String trainingId, int durationSeconds, String difficultyLevel, Map<String, String> optionDetails) {
        RequestParams params = new RequestParams();
        params.put("act", "sqReportRecord");
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("trainingType", trainingType);
        params.put("trainingId", trainingId);
        params.put("durationSeconds", durationSeconds);//答题秒数
        params.put("difficultyLevel", difficultyLevel);
        // The option map is sent as one JSON string in a single form field, so a map of q1 to B
        // travels as {"q1":"B"}.
        params.put("optionDetails", new Gson().toJson(optionDetails));//键值对

        postRequest("http://service.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1:
                try {
                    readSpecialDetialMap = gson.fromJson(response.getString("dataMap"), new TypeToken<ReadSpecialDetialMap>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
