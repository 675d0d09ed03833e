/*
 * Updates one field of the current user's profile. Each public method maps to a numeric type code
 * and passes it to the private update. update posts the code with the user id and content under
 * updateUserNormalInfo, tagged 1. The reply is only logged.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class UserInfoHttp extends HttpRequest{

    public UserInfoHttp(Context context, INetResult listener) {
        super(context, listener);
    }

    /**
     * The codes don't follow method order: the birth-date wrapper sends 3 and the target-date
     * wrapper sends 2.
     */
    private void update(int type,String content) {
        RequestParams params = new RequestParams();
        params.put("act", "updateUserNormalInfo");
        params.put("type", type);
        // Reads the user from AppHolder with no login check.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("content", content);
        postRequest("http://app.example/phoneMobile.do", params, 1);
    }
    //学校
    public void updateSchoolName(String content) {
        update(1,content);
    }
    //出生日期
    public void updateBirthName(String content) {
        update(3,content);
    }
    //更新目标日期
    public void updateTimeName(String content) {
        update(2,content);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        // Writes the whole reply to the error log under the tag Tag++ and stores nothing.
        Log.e("Tag++",jsonObject.toString());
    }
}
