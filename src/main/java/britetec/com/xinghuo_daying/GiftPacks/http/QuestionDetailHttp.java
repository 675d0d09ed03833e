/*
 * Issues three POST requests to one endpoint, each tagged with its own request code, and on
 * success parses the reply's dataInfo field into a bean that the caller reads back through a
 * getter. Code 0 fetches question detail, code 1 saves a practice record and keeps nothing from
 * the reply, and code 2 fetches the latest practice history. User id and section are read from the
 * AppHolder singleton when each request is built, so a user must be set before any request method
 * runs. The getters return null until the matching request has succeeded.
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

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.HistoryBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionDetailBean;

public class QuestionDetailHttp extends HttpRequest {
    /**
     * Filled only by a successful code 0 reply; if a later parse throws, the field keeps its
     * previous value because the assignment never happens.
     */
    private QuestionDetailBean mQuestionDetailBean;
    private HistoryBean mHistoryBean;

    public QuestionDetailBean getQuestionDetailBean() {
        return mQuestionDetailBean;
    }

    public HistoryBean getHistoryBean() {
        return mHistoryBean;
    }

    public QuestionDetailHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    /**
     * 请求题目详情
     */
    public void request(String paramsAct, String trainingId) {
        RequestParams params = new RequestParams();
        // The act name comes from the caller, so one method can post different detail actions with
        // the same user, section and trainingId fields.
        params.put("act", paramsAct);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingId", trainingId);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    /**
     * 保存练习
     */
    public void saveHistory(String trainingId, HashMap<String, String> optionMap, int makeUseTime, int questionType) {
        RequestParams params = new RequestParams();
        params.put("act", "addTrainingHistory");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("questionType", questionType);
        params.put("seconds", makeUseTime);
        // The answer map is sent as one JSON-encoded string field rather than as separate form
        // fields.
        params.put("optionDetails", new Gson().toJson(optionMap));
        params.put("trainingId", trainingId);
        postRequest("http://api.example/phoneMobile.do", params, 1);
    }

    /**
     * 获取最近一次练习
     */
    public void getHistory(String trainingId) {
        RequestParams params = new RequestParams();
        params.put("act", "trainingHistory");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingId", trainingId);
        postRequest("http://api.example/phoneMobile.do", params, 2);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:
                try {
                    // The anonymous TypeToken subclass supplies the bean type to Gson; any
                    // failure, including a missing dataInfo key, is printed and leaves
                    // mQuestionDetailBean unchanged.
                    mQuestionDetailBean = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<QuestionDetailBean>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Nothing from a save reply is parsed or stored.
            case 1:

                break;
            case 2:
                try {
                    mHistoryBean = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<HistoryBean>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
