/*
 * Fetches the exercise list for the signed-in user and the level type stored in AppHolder, and
 * parses the reply's dataInfo into HomeWorkBean objects held for the caller. Both userId and
 * section come from AppHolder, so a user must be set there before request is called.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.HomeWorkBean;

public class GetExerciseListHttp extends HttpRequest{

    /**
     * Empty until a reply parses. A failed parse leaves whatever list was there.
     */
    private List<HomeWorkBean> homeWorkBeanList = new ArrayList<>();

    public List<HomeWorkBean> getHomeWorkBeanList() {
        return homeWorkBeanList;
    }

    public GetExerciseListHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public void request(String section){
        RequestParams params = new RequestParams();
        params.put("act","exerciseList");
        // getUser() is dereferenced directly, so calling request with no user in AppHolder throws
        // a NullPointerException.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section",AppHolder.getInstance().getLevelType());

        postRequest("http://api.example/phoneMobile.do",params,0);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what==0){
            try {
                // Only replies tagged 0, the code request uses, are parsed. The TypeToken tells
                // Gson the element type, which a plain List class would lose to erasure.
                homeWorkBeanList = (List)mGson.fromJson( response.getString("dataInfo"), new TypeToken<List<HomeWorkBean>>() {
                }.getType());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
