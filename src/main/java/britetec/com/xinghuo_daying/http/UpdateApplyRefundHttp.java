/*
 * Posts a refund-application update built from the caller's order id, return id, e-code, phone and
 * name under the updateApplyRefund act, tagged 0. onRequestSuccess is empty, so nothing from the
 * reply body is read or kept in this class.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class UpdateApplyRefundHttp extends HttpRequest {

    public UpdateApplyRefundHttp(Context context, INetResult listener) {
        super(context, listener);
    }

    public void request(String podId, String returnSid, String eCode, String phone, String eName){
        RequestParams params  = new RequestParams();
        params.put("act", "updateApplyRefund");
        params.put("podId", podId);
        params.put("returnSid", returnSid);
        params.put("eCode", eCode);
        params.put("phone", phone);
        params.put("eName", eName);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int what) throws IOException {
    }
}
