/*
 * Posts two requests to the same endpoint. Code 0 creates a training report from the user's
 * answers and elapsed seconds, and code 1 fetches the report for a training id. Only the code 1
 * reply is parsed, from its dataInfo field into a ReadingReportBean that is read through the
 * getter; the code 0 reply is not kept. User id and section are read from AppHolder when each
 * request is built.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReadingReportBean;

public class TrainingReportHttp extends HttpRequest {

    /**
     * Null until a code 1 reply parses; a failed parse leaves the previous value in place.
     */
    private ReadingReportBean mReadingReportBean;

    public ReadingReportBean getReadingReportBean() {
        return mReadingReportBean;
    }

    public TrainingReportHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    /**
     * 制作报告
     */
    public void addTrainingReport(String trainingId, HashMap<String, String> optionDetails,int seconds, int questionType) {
        RequestParams params = new RequestParams();
        params.put("act", "addTrainingReport");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("questionType", questionType);
        params.put("seconds", seconds);
        // optionDetails travels as one JSON string that Gson builds from the map.
        params.put("optionDetails", new Gson().toJson(optionDetails));
        params.put("trainingId", trainingId);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    /**
     * 获取训练报告
     */
    public void trainingReport(String trainingId) {
        RequestParams params = new RequestParams();
        params.put("act", "trainingReport");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingId", trainingId);
        postRequest("http://api.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:
                // Report creation yields nothing to store, so fetching the report needs a separate
                // trainingReport call.
                break;
            case 1:
                try {
                    mReadingReportBean = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<ReadingReportBean>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
