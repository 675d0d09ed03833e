/*
 * Ties a context and result callback to the shared HttpRequest base but sends no request of its
 * own, and its success handler keeps nothing from any reply.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class NewTypeListenSubjectListHttp extends HttpRequest {
    public NewTypeListenSubjectListHttp(Context mContext,  INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {

    }

}
