/*
 * Loads the user's order list one page at a time and gathers every loaded page in myOrdersNew.
 * firstRequest goes back to page 1 with a new list, and nextPage moves ahead a page and posts only
 * while that page is within totalPage. Each successful reply adds its dataInfo orders to the list
 * and resets totalPage from the server, and every request asks for 20 rows.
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

import britetec.com.xinghuo_daying.entity.MyOrder;

/**
 * 用户的订单列表
 */
public class NetWorkOrderListHttp extends HttpRequest {
    public NetWorkOrderListHttp(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    private List<MyOrder> myOrders;
    /**
     * Stays 0 until the first reply, so a call to nextPage before then sends nothing.
     */
    private int totalPage;
    private List<MyOrder> myOrdersNew = new ArrayList<>();
    private int rowCountPerPage = 20;
    private int currentPage = 1;

    public List<MyOrder> getMyOrdersNew() {
        return myOrdersNew;
    }

    //type:课程类型 userId:用户id orderState：订单状态
    public void request(String type, String userId, String orderState) {
        RequestParams params = new RequestParams();
        params.put("act", "netWorkOrderList");
        params.put("type", type);
        params.put("userId", userId);
        params.put("orderState", orderState);
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        postRequest("http://app-server.example/phoneMobile.do", params, 0);
    }
    public void firstRequest(String type, String userId, String orderState) {
        currentPage = 1;
        // A new list instead of clear(), so a list the caller got earlier from getMyOrdersNew
        // keeps the old rows.
        myOrdersNew = new ArrayList<>();
        request(type, userId, orderState);
    }
    public void nextPage(String type, String userId, String orderState){
        // The counter moves ahead even when nothing is sent: with totalPage 3 and page 3 loaded,
        // this sets 4 and no request goes out.
        currentPage ++;
        if(currentPage <= totalPage){
            request(type, userId, orderState);
        }
    }
    //是否有更多
    public boolean isHasMore() {
        // Compares the last page asked for with totalPage: with totalPage 3, page 2 gives true and
        // page 3 gives false.
        return currentPage < totalPage;
    }
    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        if (0 == status) {
            Gson gson = new Gson();
            try {
                myOrders = gson.fromJson(data.getString("dataInfo"),
                        new TypeToken<List<MyOrder>>() {
                        }.getType());
                // Appends rather than replaces, so the list holds every page loaded since
                // firstRequest.
                myOrdersNew.addAll(myOrders);
                totalPage = data.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
