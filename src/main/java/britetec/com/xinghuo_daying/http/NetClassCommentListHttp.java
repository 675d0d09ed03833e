/*
 * Pages through the comments of one class with act "nveList", 20 rows per page, under id 1. Each
 * response appends its dataList to netClassCommentList and records totalPage from the response.
 * requestFirst must start each sequence, because it creates the list that later pages append to.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.NetClassComment;

public class NetClassCommentListHttp extends HttpRequest {

    private int currentPage = 1;
    private int rowCountPerPage = 20;

    private List<NetClassComment> netClassCommentList;


    public List<NetClassComment> getNetClassCommentList() {
        return netClassCommentList;
    }

    private int totalPage;

    public NetClassCommentListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestFirst(String nvId) {
        currentPage = 1;
        netClassCommentList = new ArrayList<>();
        requestCommentList(nvId);
    }

    public boolean isHasMore() {
        // totalPage is 0 before the first response, so this returns false until a page has loaded.
        return currentPage < totalPage;
    }

    public void requestNext(String nvId) {
        currentPage++;
        // Example: with totalPage 3 and page 3 loaded, a call moves currentPage to 4 and sends
        // nothing. isHasMore then stays false.
        if (currentPage <= totalPage) {
            requestCommentList(nvId);
        }
    }

    public void requestCommentList(String nvId) {
        RequestParams params = new RequestParams();
        params.put("act", "nveList");
        params.put("nvId", nvId);
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        postRequest("http://main.service.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        if (requestId == 1) {
            try {
                List<NetClassComment> newData = gson.fromJson(response.getString("dataList"), new TypeToken<List<NetClassComment>>() {
                }.getType());
                // Guards the append against fromJson returning null.
                if (newData != null) {
                    netClassCommentList.addAll(newData);
                }
                // Read after the append. If "dataList" is missing, getString throws first, so
                // totalPage keeps its old value and the error is only logged.
                totalPage = response.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
