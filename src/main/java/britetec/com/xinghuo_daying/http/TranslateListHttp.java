/*
 * Requests the translation activation list for a given user and level and parses the reply's
 * dataInfo into a list of Translate entries. Unlike the AppHolder-based requests, the caller
 * passes userId and levelType in directly. The call is tagged 1, the only value onRequestSuccess
 * parses.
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

import britetec.com.xinghuo_daying.entity.Translate;

public class TranslateListHttp extends HttpRequest{
    private List<Translate> translateList;

    public List<Translate> getTranslateList() {
        return translateList;
    }

    /**
     * Lets callers replace the cached list; the next tag-1 reply that parses overwrites it again.
     */
    public void setTranslateList(List<Translate> translateList) {
        this.translateList = translateList;
    }

    public TranslateListHttp(Context mContext, INetResult iNetResult) {
        super(mContext, iNetResult);
    }

    public void requestTranslateList(String userId, String levelType){
        RequestParams params = new RequestParams();
        params.put("act", "translateActivationList");
        params.put("userId", userId);
        params.put("levelType", levelType);
        postRequest("http://app.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        Gson gson = new Gson();
        switch (what){
            case 1:
                try {
                    // A missing dataInfo is only printed, and translateList stays as it was.
                    translateList = gson.fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<Translate>>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
