/*
 * Fetches one of two per-user question lists from the phone endpoint, the collected list or the
 * wrong-answer list, and parses the reply into TopicCollectBean objects. Both request methods send
 * the same user, section and training-type fields and differ only in the act value. Both tag the
 * call with 0, which is the only case onRequestSuccess handles. It fills collectBeanList from the
 * reply's dataList, so whichever of the two replies was parsed last decides what
 * getCollectBeanList returns.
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
import britetec.com.xinghuo_daying.bean.TopicCollectBean;

public class TopicCollectListHttp extends HttpRequest{


    /**
     * Null until a tag-0 reply has been parsed, and shared by both request kinds.
     */
    private List<TopicCollectBean> collectBeanList;

    public List<TopicCollectBean> getCollectBeanList() {
        return collectBeanList;
    }

    public TopicCollectListHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }

    public void request(String readingType){
        RequestParams params = new RequestParams();
        params.put("act", "sqCollectionList");
        // Reads the current user's id with no login check, so a user must already be set in
        // AppHolder.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingType", readingType);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void requestEorre(String readingType){
        RequestParams params = new RequestParams();
        params.put("act", "sqWrongList");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingType", readingType);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        Gson gson = new Gson();
        switch (what){
            case 0:
                try {
                    // If dataList is missing, JSONException is rethrown as IOException, so the
                    // parse failure is reported and not only printed.
                    collectBeanList = gson.fromJson(jsonObject.getString("dataList"),new TypeToken<List<TopicCollectBean>>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new IOException(e);
                }
                break;
        }
    }
}
