package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.MyWrongSubjet;

public class MyWrongSubjectListHttp extends HttpRequest {

    private List<MyWrongSubjet> myWrongSubjetList;
    private List<MyWrongSubjet> myWrongSubjetRealExamList;
    private List<MyWrongSubjet> wrongSubjetRealExamList;
    private List<MyWrongSubjet> newTypeListenMyWrongSubjetList;

    public List<MyWrongSubjet> getNewTypeListenMyWrongSubjetList() {
        return newTypeListenMyWrongSubjetList;
    }

    public List<MyWrongSubjet> getMyWrongSubjetList() {
        return myWrongSubjetList;
    }
    public List<MyWrongSubjet> getMyWrongSubjetRealExamList() {
        return myWrongSubjetRealExamList;
    }
    public List<MyWrongSubjet> getWrongSubjetRealExamList() {
        return wrongSubjetRealExamList;
    }

    public void requestWrongList(String userId) {
        RequestParams params = new RequestParams();
        params.put("act","myNqWrongRecordListAll");
        params.put("userId", userId);
        params.put("levelType",AppHolder.getInstance().getLevelType());
        // Id 7 sends the parsed result to myWrongSubjetList and nowhere else.
        postRequest("http://main.service.example/phoneMobile.do", params, 7);
    }

    public MyWrongSubjectListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestMyExamWrongList(){
        RequestParams params = new RequestParams();
        params.put("act","myWrongQuestionListAll");
        // A logged-in user is required here, because getId is called directly on AppHolder's
        // getUser result.
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("levelType",AppHolder.getInstance().getLevelType());
        postRequest("http://main.service.example/phoneMobile.do", params, 1);
    }
    public void requestExamWrongList(){
        RequestParams params = new RequestParams();
        params.put("act","myWrongQuestionList");
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("levelType",AppHolder.getInstance().getLevelType());
        postRequest("http://main.service.example/phoneMobile.do", params, 2);
    }

    public void requestNewTypeListenMyWrong(){
        RequestParams params = new RequestParams();
        params.put("act","myNqWrongRecordList");
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("levelType",AppHolder.getInstance().getLevelType());
        postRequest("http://main.service.example/phoneMobile.do", params, 8);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        try {
                // The id checks are independent ifs, so exactly one field is written per response.
                // An unknown id, such as 3, leaves every field untouched.
                if (requestId == 7) {
                    // getString returns the "dataInfo" value as JSON text, and Gson rebuilds the
                    // generic list type through the anonymous TypeToken. The field is assigned
                    // only after fromJson returns.
                    myWrongSubjetList = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<MyWrongSubjet>>() {
                    }.getType());
                }
                if (requestId == 1){
                    myWrongSubjetRealExamList = gson.fromJson(response.getString("dataInfo"),new TypeToken<List<MyWrongSubjet>>() {
                    }.getType());
                }
                if (requestId == 2){
                    wrongSubjetRealExamList = gson.fromJson(response.getString("dataInfo"),new TypeToken<List<MyWrongSubjet>>() {
                    }.getType());
                }
                if (requestId == 8){
                    newTypeListenMyWrongSubjetList = gson.fromJson(response.getString("dataInfo"),new TypeToken<List<MyWrongSubjet>>() {
                    }.getType());
                }
        } catch (Exception e) {
            Log.i("json","解析我的错题出错了.....MyWrongSubjectListHttp.....MyWrongSubjectListHttp.....");
            // The IOException fits the throws clause of onRequestSuccess and keeps the original
            // exception as its cause. For example, a bad id 2 response yields "dataInfo parse
            // failed for request 2".
            throw new IOException("dataInfo parse failed for request " + requestId, e);
        }
    }

}
