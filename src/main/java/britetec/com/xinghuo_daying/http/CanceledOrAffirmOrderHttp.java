/*
 * Posts an order code and a method value to the canceledOrAffirm act under tag 2. The response is
 * only logged.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.umeng.socialize.utils.Log;

import java.io.IOException;

import org.json.JSONObject;

public class CanceledOrAffirmOrderHttp extends HttpRequest
{
    public CanceledOrAffirmOrderHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    public void request(String orderId, String method)
    {
        RequestParams params = new RequestParams();
        // The orderId argument is sent under the key orderCode.
        params.put("orderCode", orderId);
        params.put("method", method);
        postRequest("http://app.example/phoneMobile.do?act=canceledOrAffirm", params, 2);
    }
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {
        String jsonStr=jsonObject.toString();
        // The full response text goes to the log, and nothing is stored.
        Log.i("CanceledOrAffirmOrderHttp",jsonStr);
    }


}
