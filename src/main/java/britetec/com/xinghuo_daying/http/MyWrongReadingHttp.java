/*
 * Fetches the detail of a reading question, from either the user's wrong-question record or the
 * collection record, as a ReadSpecialDetialMap. Both request methods post under code 0, with the
 * level as section and the user id from AppHolder. onRequestSuccess therefore parses either
 * response the same way into wrongBeans for getWrongBeans to return. A response without dataMap
 * clears wrongBeans and is reported as an IOException.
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
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;

public class MyWrongReadingHttp extends HttpRequest {
    private ReadSpecialDetialMap wrongBeans;

    public ReadSpecialDetialMap getWrongBeans() {
        return wrongBeans;
    }

    public MyWrongReadingHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestMyWrongReading(String wrongId){
        RequestParams params = new RequestParams();
        params.put("act","sqWrongReadingDetail");
        // The level is sent under the name section, not levelType as in the other requests.
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("wrongId",wrongId);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }
    public void requestMyCollectionReading(String collectionId){
        RequestParams params = new RequestParams();
        params.put("act","sqCollectionReadingDetail");
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("collectionId",collectionId);
        // Shares code 0 with requestMyWrongReading, so if both are pending, whichever response is
        // handled last sets wrongBeans.
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        switch (requestCode){
            case 0:
                Gson gson = new Gson();
                try {
                    // The target is a single object rather than a list, and the dataMap string is
                    // parsed whole into it.
                    wrongBeans =gson.fromJson(response.getString("dataMap"),new TypeToken<ReadSpecialDetialMap>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the other requests in this package, a missing dataMap clears the
                    // previous result, so getWrongBeans does not return the data from an earlier
                    // response.
                    wrongBeans = null;
                    // The JSONException is rethrown wrapped in IOException, which the
                    // onRequestSuccess signature allows, so the failure reaches whoever called
                    // this method instead of only being printed.
                    throw new IOException(e);
                }
                break;
            default:
                break;
        }
    }
}
