/*
 * Tells the phone service that the order with the given id was received, posting act receivedOrder
 * under request code 2.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class ReceivedOrderHttp extends HttpRequest {

    public ReceivedOrderHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    public void request(String id) {
        RequestParams params = new RequestParams();
        params.put("act", "receivedOrder");
        params.put("id", id);
        postRequest("http://service.example/phoneMobile.do", params, 2);
    }

    /**
     * Keeps no data from the reply, so this class exposes no result to read after the call.
     */
    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {


    }


}
