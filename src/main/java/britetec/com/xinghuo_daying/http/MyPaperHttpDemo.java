/*
 * Fetches the user's activated books as BookDemo objects through the bookActivationListNew action,
 * and can mark one book as the default. request posts under code 0, and onRequestSuccess parses
 * that response's dataInfo into books for getBooks. setDefault posts under code 1, which
 * onRequestSuccess ignores, so setting a default does not refresh books.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.BookDemo;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class MyPaperHttpDemo extends HttpRequest {
    public MyPaperHttpDemo(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private List<BookDemo> books;

    public List<BookDemo> getBooks() {
        return books;
    }

    public void request(int type){
        RequestParams params = new RequestParams();
        params.put("act", "bookActivationListNew");
        // Without braces, only the userId line depends on the login check. When the check fails, a
        // toast appears and the request is still posted, without a userId.
        if (LoginUtil.checkLogin())
        params.put("userId", AppHolder.getInstance().getUser().getId());
        else {
            UiUtil.showShortToast(mContext, "您需要登录");
        }
        params.put("type", type);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void setDefault(String id){
        RequestParams params = new RequestParams();
        params.put("act", "defaultBook");
        // The user id is read with no login check, so a user must already be held in AppHolder.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("bId", id);
        // No branch of onRequestSuccess handles code 1, so the response to this call is not
        // stored.
        postRequest("http://app.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if(requestCode==0){
            Gson gson = new Gson();
            try {
                // Each code 0 response replaces the whole list. A missing dataInfo key throws
                // JSONException, which is printed and keeps the earlier books.
                books = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<BookDemo>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
