/*
 * Fetches several lists of wrong-question records and stores each in its own field, chosen by the
 * request code of the call. Codes 7 and 8 send only the AppHolder level type and code 1 adds the
 * AppHolder user id. Codes 2 and 3 take the user id and level type as arguments and fill the same
 * field. onRequestSuccess parses the reply's dataInfo string into the list for that code and
 * rethrows any failure as an IOException.
 */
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
import britetec.com.xinghuo_daying.entity.CommonWrong;

public class CommonWrongHttp extends HttpRequest {

    /**
     * Filled by code 7 replies, from requestCommonWrongList.
     */
    private List<CommonWrong> commonWrongList;
    /**
     * Filled by code 1 replies, from requestExamCommomWrongList.
     */
    private List<CommonWrong> commonWrongExamList;
    /**
     * Shared by codes 2 and 3, so it holds whichever of requestExamWrongList and
     * requesMyExamWrongList replied last.
     */
    private List<CommonWrong> wrongExamList;
    /**
     * Filled by code 8 replies, from requestNewTypeListenRecommandWrong.
     */
    private List<CommonWrong> newTypeListenWrongExamList;

    public List<CommonWrong> getNewTypeListenWrongExamList() {
        return newTypeListenWrongExamList;
    }

    public List<CommonWrong> getCommonWrongList() {
        return commonWrongList;
    }

    public List<CommonWrong> getCommonWrongExamList() {
        return commonWrongExamList;
    }

    public List<CommonWrong> getWrongExamList() {
        return wrongExamList;
    }

    public CommonWrongHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void requestCommonWrongList( ) {

        RequestParams params = new RequestParams();
        params.put("act", "recommendRecordListAll");
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://mobile.example/phoneMobile.do", params,7 );
    }
    public void requestExamCommomWrongList( ){
        RequestParams params = new RequestParams();
        params.put("act", "recommendWrongQuestionListAll");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://mobile.example/phoneMobile.do", params,1 );
    }

    public void requestExamWrongList(String userId, String levelType) {
        RequestParams params = new RequestParams();
        params.put("act", "recommendWrongQuestionList");
        params.put("userId",userId);
        params.put("levelType", levelType);
        postRequest("http://mobile.example/phoneMobile.do", params,2 );
    }
    public void requesMyExamWrongList(String userId, String levelType) {
        RequestParams params = new RequestParams();
        params.put("act", "myWrongQuestionList");
        params.put("userId",userId);
        params.put("levelType", levelType);
        postRequest("http://mobile.example/phoneMobile.do", params,3 );
    }

    public void requestNewTypeListenRecommandWrong() {
        RequestParams params = new RequestParams();
        params.put("act", "recommendRecordList");
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://mobile.example/phoneMobile.do", params,8 );
    }
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();

        try {

        // The codes are distinct, so at most one branch runs, and any code not listed parses
        // nothing.
        if (requestCode == 7) {
            commonWrongList = gson.<List<CommonWrong>>fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<CommonWrong>>() {}.getType());
        }
        if (requestCode == 1) {
            commonWrongExamList = gson.<List<CommonWrong>>fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<CommonWrong>>() {}.getType());
        }
        if (requestCode == 2 || requestCode == 3) {
            wrongExamList = gson.<List<CommonWrong>>fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<CommonWrong>>() {}.getType());
        }
        if (requestCode == 8) {
            newTypeListenWrongExamList = gson.<List<CommonWrong>>fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<CommonWrong>>() {}.getType());
        }
        }catch (Exception e){
            Log.i("json","json解析错题的时候出错了.....CommonWrongHttp...CommonWrongHttp...CommonWrongHttp");
            throw new IOException(e);
        }



    }
}
