/*
 * Sends a book-activation form with the logged-in user's id, a level type, the activation code and
 * an address, posted under tag 0. This class keeps nothing from the response.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class ActiveBookHttp extends HttpRequest
{
    public void request(String code, String address)
    {
        RequestParams params = new RequestParams();
        params.put("act", "activationBook");
        // A user must be set in AppHolder first, because getUser() is dereferenced directly.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        // TextUtils.isEmpty is true for null as well as for "", so either case sends the default
        // "01".
        if(TextUtils.isEmpty(AppHolder.getInstance().getLevelType()))
        {
            params.put("levelType", "01");
        }
        else
            params.put("levelType",AppHolder.getInstance().getLevelType());
        params.put("code", code);
        params.put("address", address);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {

    }

    public ActiveBookHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }
}
