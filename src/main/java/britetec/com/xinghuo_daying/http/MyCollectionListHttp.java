/*
 * Fetches the current user's collection list of a given type and keeps it as MyFavor objects.
 * request posts the query under request code 0. When onRequestSuccess sees that code, it parses
 * the dataInfo string with Gson into favors, which getFavors returns; favors is null until a
 * response has been parsed.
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
import britetec.com.xinghuo_daying.entity.MyFavor;

public class MyCollectionListHttp extends HttpRequest {
    public MyCollectionListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private List<MyFavor> favors;

    public List<MyFavor> getFavors() {
        return favors;
    }

    public void request(int type){
        RequestParams params = new RequestParams();
        params.put("act", "myCollectionList");
        // The user id is read from the shared AppHolder, so a user must already be held there
        // before request is called.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("type", type);

        postRequest("http://app.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if(requestCode==0){
            Gson gson = new Gson();
            try {
                // The TypeToken keeps the List<MyFavor> element type so that Gson builds MyFavor
                // objects. A missing dataInfo key throws JSONException, which is only printed and
                // leaves favors as it was.
                favors = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<MyFavor>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
