/*
 * Loads listening-practice lists: one for a given book, and a simpler full list. request sends the
 * listenActivationList action with id 0 and fills listenAreas, while requestSimpleWordScreenList
 * sends getZMTLList with id 1 and fills listenListSimple. onRequestSuccess tells the two apart by
 * that id. The code set through setCode is sent by request, so it has to be set before request is
 * called.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.ListenArea;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class ListenAreaHttp extends HttpRequest {

    private ArrayList<ListenArea> listenAreas;
    private List<Map<String, String>> nameUrlList;
    private List<ListenArea> listenListSimple;
    /**
     * Sent as the code parameter by request. It keeps whatever value was last set and is not
     * cleared after a request.
     */
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    public ListenAreaHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public ArrayList<ListenArea> getListenAreas() {
        return listenAreas;
    }

    public List<Map<String, String>> getNameOrUrl() {
        return nameUrlList;
    }

    public List<ListenArea> getListenListSimple() {
        return listenListSimple;
    }

    public void request(String bookId) {
        // Sends only when LoginUtil reports a logged-in user, because the user id is read from
        // AppHolder's current user. Otherwise it shows a short toast asking the user to log in, no
        // request is made, and listenAreas keeps its earlier value.
        if (LoginUtil.checkLogin()) {
            RequestParams params = new RequestParams();
            params.put("act", "listenActivationList");
            params.put("userId", AppHolder.getInstance().getUser().getId());
            // An empty or null level type from AppHolder falls back to "01". For example, a level
            // type of "" sends levelType=01, while "02" is sent unchanged.
            if (TextUtils.isEmpty(AppHolder.getInstance().getLevelType())) {
                params.put("levelType", "01");
            } else {
                params.put("levelType", AppHolder.getInstance().getLevelType());
            }
            params.put("bookId", bookId);
            params.put("code", code);
            postRequest("http://api.example/phoneMobile.do", params, 0);
        } else {
            UiUtil.showShortToast(mContext, "请登录后操作!");

        }

    }

    public void requestSimpleWordScreenList() {
        RequestParams params = new RequestParams();
        params.put("act", "getZMTLList");
        params.put("currentPage", 1);
        // Asking for page 1 with 9999 rows per page fetches the whole list in one response, so no
        // paging state is kept.
        params.put("rowCountPerPage", 9999);
        postRequest("http://api.example/phoneMobile.do", params, 1);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        if (requestId == 0) {
            try {
                // Each success replaces the whole list. A JSONException, such as a missing
                // dataInfo field, is only printed and leaves the previous list in place.
                listenAreas = gson.fromJson(response
                                .getString("dataInfo"),
                        new TypeToken<List<ListenArea>>() {
                        }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (requestId==1){
            try {
                listenListSimple = gson.fromJson(response.getString("dataInfo"),
                                new TypeToken<List<ListenArea>>() {
                                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
