/*
 * Loads one translation-or-writing exercise from the phone endpoint and parses the reply's dataMap
 * into a TransOrWritExerciseMap. request sends the act chosen by the caller together with the
 * section, entry type and entry id, tagged 0. onRequestSuccess stores the parsed map for
 * getTransOrWritExerciseMap.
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
import britetec.com.xinghuo_daying.bean.TransOrWritExerciseMap;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class TransOrWritExerciseHttp extends HttpRequest{


    private TransOrWritExerciseMap transOrWritExerciseMap;

    public TransOrWritExerciseHttp(Context mContext, INetResult iNetResult) {
        super(mContext, iNetResult);
    }

    public TransOrWritExerciseMap getTransOrWritExerciseMap() {
        return transOrWritExerciseMap;
    }

    public void request(String act,String entryType,String entryId){
        RequestParams params = new RequestParams();
        params.put("act", act);
        params.put("section", AppHolder.getInstance().getLevelType());
        // Guests send an empty userId, so AppHolder's user is read only after the login check
        // passes.
        if(LoginUtil.checkLogin()){
            params.put("userId", AppHolder.getInstance().getUser().getId());
        } else {
            params.put("userId", "");
        }
        params.put("entryType", entryType);
        params.put("entryId", entryId);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }



    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        Gson gson = new Gson();
        switch (what){
            case 0:
                try {
                    // A JSONException here is only printed, so the field keeps its earlier value,
                    // which is null on first use. Callers must allow for null.
                    transOrWritExerciseMap = gson.fromJson(jsonObject.getString("dataMap"),new TypeToken<TransOrWritExerciseMap>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
