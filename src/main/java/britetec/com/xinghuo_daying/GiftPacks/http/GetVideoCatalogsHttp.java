/*
 * Requests the video catalog for a user and scanned code and parses dataInfo into a ScanVideoBean.
 * It uses reply code 109. Any failure to read or parse dataInfo is rethrown as an IOException
 * instead of being swallowed.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.GiftPacks.bean.ScanVideoBean;

public class GetVideoCatalogsHttp extends HttpRequest{

    /**
     * Null until a reply with code 109 parses.
     */
    private ScanVideoBean scanResult;

    public GetVideoCatalogsHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }
    public ScanVideoBean getScanVideoData() {
        return scanResult;
    }
    public void request(String userId,String qrcode){
        RequestParams params = new RequestParams();
        params.put("act", "getVideoCatalogs");
        params.put("userId",userId);
        params.put("qrcode",qrcode);
        // 109 must match the check in onRequestSuccess. Changing one without the other leaves
        // scanResult unset.
        postRequest("http://api.example/phoneMobile.do", params, 109);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        if (what == 109) {
            try {
                // The full reply is logged before parsing, so its text is visible even when
                // parsing then fails.
                Log.i("getlist", response.toString());
                scanResult = (ScanVideoBean) mGson.fromJson( response.getString("dataInfo"), new TypeToken<ScanVideoBean>() {
                }.getType());

            }catch (Exception e){
                e.printStackTrace();
                throw new IOException(e);
            }
        }

    }
}
