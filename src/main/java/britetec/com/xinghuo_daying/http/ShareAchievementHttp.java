/*
 * Binds the HttpRequest base to a context and result listener for sharing achievements. It adds no
 * request of its own, and its success callback keeps no state.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 分享成果
 */
public class ShareAchievementHttp extends HttpRequest {

    public ShareAchievementHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {

    }

}
