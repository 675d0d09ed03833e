/*
 * Makes two calls to the shared endpoint. request loads the common-problem list under code 0, and
 * ask submits a new question from the current AppHolder user under code 1. Only code 0 replies are
 * parsed: Gson turns their dataInfo string into the CommonQuestion list that getCommonQuestions
 * returns.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.CommonQuestion;

public class CommonQuestionHttp extends HttpRequest {
    private List<CommonQuestion> commonQuestions;

    public CommonQuestionHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    /**
     * Null until a code 0 reply has parsed. A reply without dataInfo leaves the previous list in
     * place, because the JSONException is printed and not rethrown.
     */
    public List<CommonQuestion> getCommonQuestions() {
        return commonQuestions;
    }

    public void request() {
        RequestParams params = new RequestParams();
        params.put("act", "commonProblem");
        postRequest("http://mobile.example/phoneMobile.do", params,0);
    }
    public void ask(String content){
        RequestParams params = new RequestParams();
        params.put("act", "addCommonProblem");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("content",content);
        postRequest("http://mobile.example/phoneMobile.do", params,1);
    }
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
    // Code 1, the reply to ask, falls through without any parsing.
    if (requestCode == 0) {
        try {
            commonQuestions = gson.<List<CommonQuestion>>fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<CommonQuestion>>() {}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    }
}
