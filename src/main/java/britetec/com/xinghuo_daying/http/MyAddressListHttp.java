/*
 * Loads the current user's address list. request posts myAddressList with the user id from
 * AppHolder under id 0, and onRequestSuccess parses dataInfo into MyAddress entries that
 * getAddresses returns.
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
import britetec.com.xinghuo_daying.entity.MyAddress;

public class MyAddressListHttp extends HttpRequest {

    private List<MyAddress> addresses;

    public List<MyAddress> getAddresses() {
        return addresses;
    }

    public MyAddressListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void request() {

        RequestParams params = new RequestParams();
        params.put("act", "myAddressList");
        // Requires a current user in AppHolder, because its id is read here without a login check.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }


    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {

        if (requestId == 0) {
            Gson gson = new Gson();
            try {
                // Each success replaces the list. A JSONException is only printed and keeps the
                // previous list.
                addresses = gson
                        .fromJson(
                                response.getString("dataInfo"),
                                new TypeToken<List<MyAddress>>() {
                                }.getType());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
