/*
 * Sends a course id and a code to a check endpoint under id 18, then keeps the server's result.msg
 * in status for getStatus to return.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NcExchangeHttp extends HttpRequest {
    private String status;

    public String getStatus() {
        return status;
    }

    public NcExchangeHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }
    public void requestNcExchange(String courseId,String code){
        RequestParams params = new RequestParams();
        params.put("courseId",courseId);
        params.put("code",code);
        checkCodePostRequest("http://course.service.example/api/network/nc_check_code_status",params,18);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        if(requestId==18){
            try {
                // If the "result" object or its "msg" key is missing, the exception is only
                // logged. status then keeps its old value (null on a new instance), and nothing is
                // thrown to the caller.
                status = response.getJSONObject("result").getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
