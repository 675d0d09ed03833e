/*
 * Loads the special-practice catalogue for the current user and level from the phone service.
 * requestSpecialCatalog posts act sqSpecialCatalogList with the user id and section under code 1.
 * onRequestSuccess parses the dataList array of that reply into SpecialCatalogBean objects held in
 * catalogBeanList.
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
import britetec.com.xinghuo_daying.bean.SpecialCatalogBean;

/**
 * 专项目录
 */
public class SpecialCatalogHttp extends HttpRequest {


    public List<SpecialCatalogBean> getCatalogBeanList() {
        return catalogBeanList;
    }

    /**
     * Null until the first reply parses. getCatalogBeanList hands back this same list object, and
     * a reply missing dataList leaves it unchanged.
     */
    private List<SpecialCatalogBean> catalogBeanList;

    public SpecialCatalogHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    public void requestSpecialCatalog() {
        RequestParams params = new RequestParams();
        params.put("act", "sqSpecialCatalogList");
        // Expects AppHolder to hold a user, since its id is read here without a check.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        postRequest("http://service.example/phoneMobile.do", params, 1);

    }


    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1:
                try {
                    catalogBeanList = gson.fromJson(response.getString("dataList"), new TypeToken<List<SpecialCatalogBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
