/*
 * Sends a new address for the logged-in user. request puts the region ids, the street detail, the
 * recipient name and the phone into one form under act addMyAddress and posts it with tag 0.
 * onRequestSuccess keeps nothing from the response.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class AddMyAddressHttp extends HttpRequest
{
    public void request(String provinceId , String cityId , String areaId ,
                        String detailAddress , String realname , String phone)
    {
        RequestParams params = new RequestParams();
        params.put("act","addMyAddress");
        // getUser() is dereferenced, so a user must be set in AppHolder before request is called.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("levelType", AppHolder.getInstance().getLevelType());
        // The three region ids are passed through as given, and nothing here checks that they
        // match each other.
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("detailAddress", detailAddress);
        params.put("realname", realname);
        params.put("phone", phone);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {

    }

    public AddMyAddressHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }
}
