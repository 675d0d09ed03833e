/*
 * Fetches the questions of one question set by id, for the level type held in AppHolder, and
 * parses the reply's dataInfo array into lists of CommentListenWrongQuestion. The one request
 * sends tag 1, and the handler parses only replies with that status, so both getters stay null
 * until such a reply arrives.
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
import britetec.com.xinghuo_daying.entity.CommentListenWrongQuestion;

public class NewQuestionsByIdHttp extends HttpRequest {
    public NewQuestionsByIdHttp(Context mContext,  INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    private List<CommentListenWrongQuestion> datas;
    private List<CommentListenWrongQuestion> wrongQuestions;
    public List<CommentListenWrongQuestion> getDatas() {
        return datas;
    }

    public List<CommentListenWrongQuestion> getWrongQuestions() {
        return wrongQuestions;
    }

    public void requestNewQuestion(String id){
        RequestParams params = new RequestParams();
        params.put("act","newQuestionsById");
        params.put("id",id);
        // The level type comes from global app state, so the same id can return different
        // questions at different levels.
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://app-server.example/phoneMobile.do",params,1);
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        Gson gson=new Gson();
        switch (status){
            case 1:
                try {
                    // Each field gets its own parse of the same dataInfo string, so the two lists
                    // hold separate element objects and a change to one does not show in the
                    // other.
                    datas = gson.fromJson(data.getString("dataInfo"),
                            new TypeToken<List<CommentListenWrongQuestion>>(){}.getType());
                    wrongQuestions = gson.fromJson(data.getString("dataInfo"),
                            new TypeToken<List<CommentListenWrongQuestion>>(){}.getType());
                } catch (JSONException e) {
                    // A missing dataInfo throws before either field is set, so both keep their
                    // earlier lists.
                    e.printStackTrace();
                }
                break;
        }

    }

}
