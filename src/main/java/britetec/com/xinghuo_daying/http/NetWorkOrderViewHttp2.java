/*
 * Fetches one MyOrder2 order by order code, using the refund detail action or the order detail
 * action, and keeps the first entry of the reply's dataList as myOrder. Both actions share the
 * same parameters and reply handling, so the caller reads the result the same way whichever one
 * was used.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.MyOrder2;

public class NetWorkOrderViewHttp2 extends HttpRequest {
    public NetWorkOrderViewHttp2(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    private List<MyOrder2> myOrders;
    private MyOrder2 myOrder;

    public MyOrder2 getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(MyOrder2 myOrder) {
        this.myOrder = myOrder;
    }

    //退款详情和订单详情走不同的接口
    public void request(String orderCode,boolean isRefund) {
        RequestParams params = new RequestParams();
        params.put("orderCode", orderCode);
        // userId is added only when AppHolder holds a user; the order code is always sent.
        if (AppHolder.getInstance().getUser() != null) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        }
        if(isRefund){
            // Here the action goes in the URL query string and not in the body parameters as in
            // the other requests.
            postRequest("http://app-server.example/phoneMobile.do?act=refundDetail", params, 0);
        }else {
            postRequest("http://app-server.example/phoneMobile.do?act=orderDetail", params, 0);
        }
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        if (0 == status) {
            Gson gson = new Gson();
            try {
                myOrders = gson.fromJson(data.getString("dataList"),
                        new TypeToken<List<MyOrder2>>() {
                        }.getType());
                // A null or empty list leaves myOrder at its earlier value and does not throw.
                if(myOrders!=null && myOrders.size() > 0){
                    myOrder = myOrders.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
