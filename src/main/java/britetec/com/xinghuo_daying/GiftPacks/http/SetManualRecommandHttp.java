/*
 * Sends one request that sets the chosen study plan config for a section, and stores the server's
 * boolean dataInfo result for the caller to read after success.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

/**
 * 设置手动推荐的学习方案
 */
public class SetManualRecommandHttp extends HttpRequest {

    /**
     * False until a code 1 reply has been parsed.
     */
    private boolean dataInfo;

    public boolean isDataInfo() {
        return dataInfo;
    }

    public SetManualRecommandHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void request(String section, String configId) {
        RequestParams params = new RequestParams();
        params.put("act", "setManualRecommand");
        // userId is added only when a user exists, so the request is still sent without one.
        if (AppHolder.getInstance().getUser() != null) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        }
        params.put("section", section);
        params.put("configId", configId);
        postRequest("http://api.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        switch (requestCode) {
            case 1:
                try {
                    dataInfo = jsonObject.getBoolean("dataInfo");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing or non-boolean dataInfo is rethrown as IOException, so the failure
                    // leaves this method instead of being swallowed.
                    throw new IOException(e);
                }
                break;
        }
    }
}
