/*
 * Sends an updated address record, picked out by id, with province, city and area ids, detail
 * text, name and phone plus the app's current level type. The reply body is not read here.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class UpdateMyAddressHttp extends HttpRequest{
    public UpdateMyAddressHttp(Context mContext, INetResult netResult) {
        super(mContext, netResult);
    }
    public void  request(String id, String provinceId, String cityId, String areaId, String detailAddress, String realname,String phone){
        // This logging reads AppHolder's user even though the user id is never sent, so a user
        // must be set or this line fails.
        Log.i("aaaaa", "request: "+AppHolder.getInstance().getUser().getId());
        Log.i("aaaaa", "onClick: "+provinceId);
        Log.i("aaaaa", "onClick: "+cityId);
        Log.i("aaaaa", "onClick: "+areaId);
        Log.i("aaaaa", "onClick: "+detailAddress);
        Log.i("aaaaa", "onClick: "+realname);
        Log.i("aaaaa", "onClick: "+phone);

        RequestParams params = new RequestParams();
        params.put("act", "updateMyAddress");
        params.put("id", id);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("detailAddress", detailAddress);
        params.put("realname", realname);
        params.put("phone", phone);
        // Tag 3 has no matching case, and onRequestSuccess reads nothing for any tag.
        postRequest("http://app.example/phoneMobile.do", params, 3);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
    }
}
