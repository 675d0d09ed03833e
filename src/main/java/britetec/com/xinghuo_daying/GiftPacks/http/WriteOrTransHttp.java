/*
 * Backs writing and translation training. Code 0 posts a detail request whose act name the caller
 * chooses, and code 1 posts an addTrainingReport with question type and difficulty level. Only the
 * detail reply is parsed, from dataInfo into a WriteTransBean exposed by the getter. Both requests
 * read user id and section from AppHolder when called.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.WriteTransBean;

public class WriteOrTransHttp extends HttpRequest {

    private WriteTransBean writeTransBean;

    public WriteTransBean getWriteTransBean() {
        return writeTransBean;
    }

    public WriteOrTransHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestWriteOrTransDetail(String act, String trainingId) {
        RequestParams params = new RequestParams();
        // act is sent as given, so the caller picks which detail action runs.
        params.put("act", act);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingId", trainingId);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    /**
     * Unlike TrainingReportHttp.addTrainingReport, this sends no answers or seconds, only
     * questionType, trainingId and difficultyLevel, all as strings.
     */
    public void requestWriteOrTransReport(String questionType, String trainingId, String difficultyLevel) {
        RequestParams params = new RequestParams();
        params.put("act", "addTrainingReport");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("questionType", questionType);
        params.put("trainingId", trainingId);
        params.put("difficultyLevel", difficultyLevel);
        postRequest("http://api.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:
                try {
                    writeTransBean = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<WriteTransBean>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Nothing from the report reply is stored.
            case 1:

                break;
        }
    }

}
