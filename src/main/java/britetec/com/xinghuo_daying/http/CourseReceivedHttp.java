/*
 * Sends course actions for a user: an immediate purchase, a video play log, and a course action
 * chosen by actType. Each method posts through one of the inherited request helpers with its own
 * request code. onRequestSuccess handles only the purchase reply (1096), turning it into a
 * ToBuyBean that getToBuyBean exposes. Replies for codes 119, 1094 and 1095 are not stored here.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.bean.ToBuyBean;

public class CourseReceivedHttp extends HttpRequest {

    /**
     * Null until a 1096 reply arrives, and replaced by each later purchase reply.
     */
    private ToBuyBean toBuyBean;

    public CourseReceivedHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public ToBuyBean getToBuyBean() {
        return toBuyBean;
    }

    public void buyAtOnce(String userId, String courseId) {
        RequestParams params = new RequestParams();
        params.put("act", "buyAtOnce");
        params.put("courseId", courseId);
        params.put("userId", userId);
        // Posts to phoneMobile.do with act=buyAtOnce instead of the nc API. Code 1096 selects the
        // parsing case below.
        postRequest("http://dy.courseplatform.example/phoneMobile.do",params,1096);
    }


    public void postPlayRecord(String userId, String videoId, String playTime, String playDuration) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("videoId", videoId);
        params.put("playTime", playTime);
        params.put("playDuration", playDuration);
        // playTime and playDuration are passed through as the caller's strings. Code 119 has no
        // case in onRequestSuccess.
        receivePostRequest("http://nc.api.courseplatform.example/api/network/nc_add_video_playlog", params, 119);
    }


    public void requestData(String id, String userId, int actType) {
        RequestParams params = new RequestParams();
        params.put("courseId", id);
        params.put("userId", userId);
        params.put("actType", actType);
        // actType 0 posts with code 1095 and actType 1 with code 1094, both to the same URL, so
        // the code is what tells the two replies apart. Any other actType sends nothing.
        switch (actType) {
            case 0:
                receivePostRequest("http://nc.api.courseplatform.example/api/network/nc_act_course", params, 1095);
                break;
            case 1:
                receivePostRequest("http://nc.api.courseplatform.example/api/network/nc_act_course", params, 1094);
                break;

        }
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1096:
                // Maps the whole top-level reply object, not a nested body field.
                toBuyBean = gson.fromJson(jsonObject.toString(), new TypeToken<ToBuyBean>() {
                }.getType());
                break;
        }
    }
}
