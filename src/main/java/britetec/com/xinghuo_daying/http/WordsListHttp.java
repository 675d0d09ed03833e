/*
 * Loads the words of one group for the current section and parses the reply's dataMap into a
 * single WordsMapBean. The request carries the section and group id, plus the user id when logged
 * in or an empty id otherwise, and is tagged 0. getWordsMap returns the result.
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
import britetec.com.xinghuo_daying.bean.WordsMapBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class WordsListHttp extends HttpRequest{

    /**
     * Null until a reply parses; a failed parse leaves the earlier map in place.
     */
    private WordsMapBean wordsMap;

    public WordsListHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }

    public WordsMapBean getWordsMap() {
        return wordsMap;
    }

    public void request(String groupId){
        RequestParams params = new RequestParams();
        params.put("act", "wordList");
        params.put("section", AppHolder.getInstance().getLevelType());
        if(LoginUtil.checkLogin()){
            params.put("userId", AppHolder.getInstance().getUser().getId());
        } else{
            params.put("userId", "");
        }
        params.put("groupId", groupId);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException{

        Gson gson = new Gson();
        switch (what){
            case 0:
                try {
                    // For this non-generic class the TypeToken gives the same type as
                    // WordsMapBean.class. A missing dataMap is only printed.
                    wordsMap = gson.fromJson(jsonObject.getString("dataMap"),new TypeToken<WordsMapBean>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
