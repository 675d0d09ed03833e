/*
 * Fetches the detail of one listening exercise from either the collected list or the wrong-answer
 * list. requestCollectDetails picks the action and id parameter from the collection type and posts
 * with request code 0. On a code 0 reply, onRequestSuccess parses the dataMap field into the
 * stored HearingsExerciseBean.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;

public class CollectDetialHttp extends HttpRequest {

    public CollectDetialHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    private HearingsExerciseBean hearingsExerciseBean;
    /**
     * Returns the bean from the last successful parse; it is null before any reply and after a
     * reply that lacked dataMap.
     */
    public HearingsExerciseBean getReadSpecialDetialMap() {
        return hearingsExerciseBean;
    }
    public void requestCollectDetails(String collectionType, String ID) {
        RequestParams params = new RequestParams();

        // Type "1" sends the collection detail action with collectionId, and "2" sends the
        // wrong-answer detail with wrongId. Any other value sends neither act nor an id, only
        // section and userId.
        if (collectionType.equals("1")){
            params.put("act", "sqCollectionListeningDetail");
            params.put("collectionId", ID);
        }else if(collectionType.equals("2")){
            params.put("act", "sqWrongListeningDetail");
            params.put("wrongId", ID);
        }
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId",AppHolder.getInstance().getUser().getId());
        postRequest("http://mobile.example/phoneMobile.do", params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 0) {
            try {
                hearingsExerciseBean = gson.<HearingsExerciseBean>fromJson(jsonObject.getString("dataMap"),new TypeToken<HearingsExerciseBean>() {}.getType());
            } catch (JSONException e) {
                // Clearing the bean before rethrowing stops a detail left from an earlier request
                // from being read after a failed parse.
                hearingsExerciseBean = null;
                throw new IOException("dataMap missing", e);
            }
        }

    }
}
