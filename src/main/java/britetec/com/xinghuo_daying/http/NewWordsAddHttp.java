/*
 * Sends a request that adds an item to the signed-in user's new-word list, using tag 1. The user
 * id and level type are taken from the shared AppHolder instance, not passed in by the caller.
 * When LoginUtil reports no login, nothing is sent and a short toast is shown instead. The success
 * handler keeps nothing from the reply.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 生词本添加生词
 * 
 */
public class NewWordsAddHttp extends HttpRequest {

    public NewWordsAddHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void request(String id,int type) {

        // The login check comes before the user is read from AppHolder, so the user id is only
        // fetched when a login is reported.
        if (LoginUtil.checkLogin()) {
            RequestParams params = new RequestParams();
            params.put("act", "newWordsAdd");
            params.put("userId", AppHolder.getInstance().getUser().getId());
            params.put("id", id);
            params.put("type",type);
            params.put("levelType",AppHolder.getInstance().getLevelType());
            postRequest("http://app.example/phoneMobile.do", params, 1);
        } else {
            UiUtil.showShortToast(mContext, "登录才能添加生词");
        }

    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
    }

}
