/*
 * Pages through the user's orders as MyOrder2 items with the orderByState action and gathers every
 * loaded page in myOrdersNew. firstRequest starts again at page 1 with a new list, and nextPage
 * posts only while the next page is within totalPage. Each reply adds its dataList entries and
 * resets totalPage; no page size is sent, and the order state filter is optional.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.umeng.socialize.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.MyOrder2;

/**
 * 用户的订单列表
 */
public class NetWorkOrderListHttp2 extends HttpRequest {
    public NetWorkOrderListHttp2(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    private List<MyOrder2> myOrders;
    private int totalPage;

    private List<MyOrder2> myOrdersNew = new ArrayList<>();
    private int currentPage = 1;

    public List<MyOrder2> getMyOrdersNew() {
        return myOrdersNew;
    }

    public void request(String userId, String orderState) {
        RequestParams params = new RequestParams();
        params.put("act", "orderByState");
        params.put("userId", userId);
        // The value all means no filter, so the state parameter is left out instead of being sent.
        if(!"all".equals(orderState)){
            params.put("state", orderState);
        }
        params.put("currentPage", currentPage);
        postRequest("http://app-server.example/phoneMobile.do", params, 0);
    }

    public void firstRequest(String userId, String orderState){
        currentPage = 1;
        myOrdersNew = new ArrayList<>();
        request(userId, orderState);
    }
    public void nextPage(String userId, String orderState){
        currentPage ++;
        // totalPage is 0 until the first reply, so going from page 1 to 2 before then sends
        // nothing.
        if(currentPage <= totalPage){
            request(userId, orderState);
        }
    }
    //是否有更多
    public boolean isHasMore() {
        return currentPage < totalPage;
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        Log.e("NetWorkOrderListHttp2", data.toString());
        if (0 == status) {
            Gson gson = new Gson();
            try {
                // Clearing the previous page's list leaves myOrdersNew unchanged, because addAll
                // copied that page's elements into it.
                if(myOrders!= null){
                    myOrders.clear();
                }
                myOrders = gson.fromJson(data.getString("dataList"),
                        new TypeToken<List<MyOrder2>>() {
                        }.getType());
                myOrdersNew.addAll(myOrders);
                // Read after addAll, so a reply without totalPage still keeps its orders while the
                // page count stays as it was.
                totalPage = data.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
