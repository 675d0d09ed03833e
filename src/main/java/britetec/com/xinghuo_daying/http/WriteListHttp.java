/*
 * Requests the writing activation list for a user and level type given by the caller and parses
 * the reply's dataInfo into Write entries, tagged 0. It works like TranslateListHttp's request but
 * uses a different act, a different tag and no setter.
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

import britetec.com.xinghuo_daying.entity.Write;

public class WriteListHttp extends HttpRequest{

    private List<Write> writeList;

    public List<Write> getWriteList() {
        return writeList;
    }

    public WriteListHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }

    public void requestWriteList(String userId, String levelType){
        RequestParams params = new RequestParams();
        params.put("act", "writeActivationList");
        params.put("userId", userId);
        params.put("levelType", levelType);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        Gson gson = new Gson();
        switch (what){
            case 0:
                try {
                    // Only JSONException is caught. A missing dataInfo is printed, and writeList
                    // stays unchanged.
                    writeList = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<List<Write>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
