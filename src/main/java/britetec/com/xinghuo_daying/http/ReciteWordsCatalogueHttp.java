/*
 * Fetches catalogue lists for the current level and user from the phone service and keeps the last
 * one parsed. Both request methods post under code 0. Each sends the level from AppHolder as
 * section and the user id when logged in, and they differ only in act. Whichever reply arrives is
 * parsed from its dataList into the same field.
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
import britetec.com.xinghuo_daying.bean.ReciteWordsCatalogueBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 背单词目录
 */

public class ReciteWordsCatalogueHttp extends HttpRequest {
    /**
     * Shared by both request kinds, so if both are sent, the reply parsed last replaces the
     * earlier list. A reply missing dataList is logged and leaves the field unchanged.
     */
    private List<ReciteWordsCatalogueBean> reciteWordsCatalogueList;

    public List<ReciteWordsCatalogueBean> getReciteWordsCatalogueList() {
        return reciteWordsCatalogueList;
    }

    public ReciteWordsCatalogueHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    public void request() {
        RequestParams params = new RequestParams();
        params.put("act", "wordCatalogList");
        params.put("section", AppHolder.getInstance().getLevelType());
        // A logged-out user still sends the userId key with an empty value, so the parameter is
        // always present in the form.
        if (LoginUtil.checkLogin()) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        } else {
            params.put("userId", "");
        }
        postRequest("http://service.example/phoneMobile.do", params, 0);

    }
    /**
     * Takes the same parameters as request but uses act sqListeningTypeList. Because it reuses
     * code 0, its reply also fills reciteWordsCatalogueList, which getReciteWordsCatalogueList
     * returns.
     */
    public void request_hearing() {
        RequestParams params = new RequestParams();
        params.put("act", "sqListeningTypeList");
        params.put("section", AppHolder.getInstance().getLevelType());
        if (LoginUtil.checkLogin()) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        } else {
            params.put("userId", "");
        }
        postRequest("http://service.example/phoneMobile.do", params, 0);

    }


    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:

                try {
                    reciteWordsCatalogueList = gson.fromJson(response.getString("dataList"), new TypeToken<List<ReciteWordsCatalogueBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
