/*
 * Fetches the user's new-word list for the current level and keeps it as NewWord objects.
 * requestNewWords posts under code 0. On that code, onRequestSuccess parses dataInfo with Gson
 * into newWordList for getNewWordList to return; the list is null until a response has been
 * parsed.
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
import britetec.com.xinghuo_daying.entity.NewWord;

public class MyNewWordsHttp extends HttpRequest {
    public MyNewWordsHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private List<NewWord> newWordList;

    public List<NewWord> getNewWordList() {
        return newWordList;
    }

    public void requestNewWords(String userId){
        RequestParams params = new RequestParams();
        params.put("act","myNewWordsList");
        // The user id is a parameter while the level comes from AppHolder, so the caller decides
        // whose words are requested.
        params.put("userId",userId);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        if(requestCode==0){
            try {
                // Each response replaces the whole list. A missing dataInfo key throws
                // JSONException, which is printed and leaves the previous list in place.
                newWordList = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<NewWord>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
