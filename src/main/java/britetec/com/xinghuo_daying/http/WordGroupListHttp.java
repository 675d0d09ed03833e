/*
 * Fetches the word groups under one catalog for the current section and parses the reply's
 * dataList into WordGroupListBean objects. request sends the section, the catalog id and a user
 * id, tagged 0. The user id is empty for guests. onRequestSuccess stores the list for
 * getWordGroupList.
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
import britetec.com.xinghuo_daying.bean.WordGroupListBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class WordGroupListHttp extends HttpRequest{

    /**
     * Null until the first tag-0 reply parses; a failed parse keeps the previous list.
     */
    private List<WordGroupListBean> wordGroupList;

    public List<WordGroupListBean> getWordGroupList(){ return wordGroupList;  }

    public WordGroupListHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }

    public void request(String catalogId){
        RequestParams params = new RequestParams();
        params.put("act", "wordGroupList");
        params.put("section", AppHolder.getInstance().getLevelType());
        // The login check keeps guests from reading AppHolder's user; they still get a request,
        // with userId set to "".
        if(LoginUtil.checkLogin()){
            params.put("userId", AppHolder.getInstance().getUser().getId());
        } else{
            params.put("userId", "");
        }
        params.put("catalogId", catalogId);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException{
        Gson gson = new Gson();
        switch (what){
            case 0:
                try {
                    // A missing dataList is only printed and not rethrown, so after a reply the
                    // caller may still read a stale or null list.
                    wordGroupList = gson.fromJson(jsonObject.getString("dataList"),new TypeToken<List<WordGroupListBean>>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
