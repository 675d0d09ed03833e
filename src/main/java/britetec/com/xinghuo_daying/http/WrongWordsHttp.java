/*
 * Reads and edits the current user's wrong-word list. request fetches one page of it (tag 8), and
 * addOrRemoveRequest records a word change chosen by operType (tag 9). Both take the section and
 * user id from AppHolder with no login check, so a user must be set first. Only page replies are
 * parsed, from dataMap into a WrongWordMapBean read through getWrongWordMap. The tag-9 reply is
 * not read.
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
import britetec.com.xinghuo_daying.bean.WrongWordMapBean;

public class WrongWordsHttp extends HttpRequest{


    /**
     * Holds only the last parsed page; fetching another page replaces it and does not append.
     */
    private WrongWordMapBean wrongWordMapBean;

    public WrongWordMapBean getWrongWordMap() {
        return wrongWordMapBean;
    }

    public WrongWordsHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }

    public void request(int pagesize,int pagenum){
        RequestParams params = new RequestParams();
        params.put("act", "wordWrongList");
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        // pageSize and pageNum are sent as given, with no range check.
        params.put("pageSize", pagesize);
        params.put("pageNum", pagenum);
        postRequest("http://app.example/phoneMobile.do", params, 8);
    }



    public void addOrRemoveRequest(String operType, String wordId) {
        RequestParams params = new RequestParams();
        params.put("act", "wordWrongRecord");
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("operType", operType);
        params.put("wordId", wordId);
        postRequest("http://app.example/phoneMobile.do", params, 9);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
        Gson gson = new Gson();
        switch (what){
            case 8:
                try {
                    // A failed parse is only printed and keeps the previous page.
                    wrongWordMapBean = gson.fromJson(jsonObject.getString("dataMap"),new TypeToken<WrongWordMapBean>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
