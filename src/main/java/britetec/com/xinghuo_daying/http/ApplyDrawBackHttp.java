/*
 * Posts a drawback request for one order code under tag 1 and keeps nothing from the response.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class ApplyDrawBackHttp extends HttpRequest
{
    public void request(String orderCode)
    {
        RequestParams params = new RequestParams();
        params.put("act", "applyDrawBack");
        params.put("orderCode", orderCode );
        // userId is optional here. With no user in AppHolder, the form goes out with only act and
        // orderCode, and no exception is thrown.
        if (AppHolder.getInstance().getUser()!=null)
            params.put("userId", AppHolder.getInstance().getUser().getId());
        postRequest("http://app.example/phoneMobile.do", params, 1);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {

    }

    public ApplyDrawBackHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }
}
