/*
 * Fetches startup configuration from the server and makes it available app-wide. requestInitInfo
 * posts the device identifiers, app version and phone type under the initProgram action with
 * request id 4. When onRequestSuccess sees that id, it parses the dataInfo field into an InitInfo,
 * keeps it for getInitInfo and stores it in AppHolder for other code to read.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.InitInfo;

public class InitHttp extends HttpRequest {

    private InitInfo initInfo;

    public InitInfo getInitInfo() {
        return initInfo;
    }

    public InitHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestInitInfo(String imei, String imsi, int version, int phonetype) {
        RequestParams params = new RequestParams();
        params.put("act", "initProgram");
        params.put("imei", imei);
        params.put("version", version);
        params.put("imsi", imsi);
        params.put("phonetype", phonetype);



        postRequest("http://api.example/phoneMobile.do", params, 4);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        if (requestId == 4) {
            Gson gson = new Gson();
            try {

                // getString yields the dataInfo JSON text, which Gson then parses. Any failure
                // here, whether a missing field or a parse error, is caught below and leaves both
                // initInfo and AppHolder unchanged.
                initInfo = gson.fromJson(response.getString("dataInfo"), InitInfo.class);
                AppHolder.getInstance().setInitInfo(initInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
