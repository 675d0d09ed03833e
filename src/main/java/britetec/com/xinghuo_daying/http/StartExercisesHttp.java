/*
 * Starts an exam paper for the current user and fetches the listening audio links of a paper.
 * request posts act startAnswer under code 0, and requestUrlList posts act allListenByMIdURL under
 * code 1. onRequestSuccess maps a code 0 reply as a whole onto exercisesRecord and a code 1
 * reply's dataInfo array onto urlList. Each is read later through its getter.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.CacheUrl;
import britetec.com.xinghuo_daying.entity.ExercisesRecord;

public class StartExercisesHttp extends HttpRequest {

    /**
     * 考试的所有的信息
     */
    private ExercisesRecord exercisesRecord;
    /**
     * 具体的某个真题的听力链接地址
     */
    private List<CacheUrl> urlList;

    public List<CacheUrl> getUrlList() {
        return urlList;
    }

    public StartExercisesHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    public ExercisesRecord getExercisesRecord() {
        return exercisesRecord;
    }

    /**
     * @param paperId
     * @param type
     */
    public void request(String paperId, int type) {
        // Any exception thrown while building or posting the request is turned into a toast asking
        // the user to log in, instead of reaching the caller.
        try {
            RequestParams params = new RequestParams();
            params.put("act", "startAnswer");
            params.put("userId", AppHolder.getInstance().getUser().getId());
            params.put("jId", paperId);
            params.put("type", type);
            params.put("levelType", AppHolder.getInstance().getLevelType());
            postRequest("http://service.example/phoneMobile.do", params, 0);
        } catch (Exception e) {
            UiUtil.showShortToast(mContext, "您需要登录");
        }
    }

    /**
     * @param type
     * @param paperId
     */
    public void requestUrlList(String type, String paperId) {
        // The argument order is type then paperId, the reverse of request, and type is a String
        // here. paperId is sent under the key id.
        RequestParams params = new RequestParams();
        params.put("act", "allListenByMIdURL");
        params.put("type", type);
        params.put("id", paperId);
        postRequest("http://service.example/phoneMobile.do", params, 1);

    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:


                // The full reply is parsed, so ExercisesRecord must mirror the whole response
                // envelope; no JSONException can arise on this path.
                exercisesRecord = gson.fromJson(jsonObject.toString(), britetec.com.xinghuo_daying.entity.ExercisesRecord.class);

                break;
            case 1:
                try {
                    // A reply without dataInfo is logged, and urlList keeps its earlier value.
                    urlList = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<List<CacheUrl>>() {}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
