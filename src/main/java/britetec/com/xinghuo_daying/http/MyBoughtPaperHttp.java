/*
 * Loads the user's purchased papers together with a default product for the current level type.
 * request posts carouseList with id 7, but only for a logged-in user. On that id, onRequestSuccess
 * parses defaultProduct into a Book and dataInfo into a list of MyBoughtPaper, and the two getters
 * return them.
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
import britetec.com.xinghuo_daying.entity.Book;
import britetec.com.xinghuo_daying.entity.MyBoughtPaper;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class MyBoughtPaperHttp extends HttpRequest {

    private List<MyBoughtPaper> myBoughtPapers;
    private Book defaultBook;

    public MyBoughtPaperHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void request() {

        // Without a login, no request is made and a short toast tells the user that login is
        // needed, so both fields keep their earlier values.
        if (LoginUtil.checkLogin()) {
            RequestParams params = new RequestParams();
            params.put("act", "carouseList");
            params.put("userId", AppHolder.getInstance().getUser().getId());
            params.put("levelType", AppHolder.getInstance().getLevelType());
            postRequest("http://api.example/phoneMobile.do", params, 7);
        } else {
            UiUtil.showShortToast(mContext, "您需要登录");
        }
    }

    public Book getDefaultBook() {
        return defaultBook;
    }

    public List<MyBoughtPaper> getMyBoughtPapers() {
        return myBoughtPapers;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        if (requestId == 7) {
            Gson gson = new Gson();
            try {
                // defaultProduct is read first. If it is missing, the JSONException also skips the
                // dataInfo parse, so both myBoughtPapers and defaultBook keep their previous
                // values.
                defaultBook = gson.fromJson(response
                                .getString("defaultProduct"),
                        Book.class);
                myBoughtPapers = gson
                        .fromJson(
                                response.getString("dataInfo"),
                                new TypeToken<List<MyBoughtPaper>>() {
                                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
