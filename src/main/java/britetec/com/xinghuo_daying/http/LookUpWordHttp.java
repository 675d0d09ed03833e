/*
 * Looks up a word's details for the current level type. request posts getWordDetail with id 108,
 * and onRequestSuccess, on that id, parses dataInfo into a list of Word entries that getWords
 * returns.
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
import britetec.com.xinghuo_daying.entity.Word;

public class LookUpWordHttp extends HttpRequest {

    /**
     * Null until a lookup succeeds. Each successful lookup replaces the whole list rather than
     * adding to it.
     */
    private List<Word> words;

    public LookUpWordHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public List<Word> getWords() {
        return words;
    }

    public void request(String word) {
        RequestParams params = new RequestParams();
        params.put("act", "getWordDetail");
        params.put("word", word);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://api.example/phoneMobile.do", params, 108);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        if (requestId == 108) {
            Gson gson = new Gson();
            try {
                words = gson
                        .fromJson(
                                response.getString("dataInfo"),
                                new TypeToken<List<Word>>() {
                                }.getType());

            } catch (JSONException e) {
                // When dataInfo is missing, the error is only printed and words keeps the result
                // of the previous lookup.
                e.printStackTrace();
            }

        }
    }
}
