/*
 * Fetches one network course order by id and keeps the first entry of the reply's dataInfo list as
 * myOrder. The caller reads it with getMyOrder after success, and setMyOrder lets a caller place
 * an order there without a request.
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
import britetec.com.xinghuo_daying.entity.MyOrder;

public class NetWorkOrderViewHttp extends HttpRequest {
    public NetWorkOrderViewHttp(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    private List<MyOrder> myOrders;
    private MyOrder myOrder;

    public MyOrder getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(MyOrder myOrder) {
        this.myOrder = myOrder;
    }

    public void request(String orderId) {
        RequestParams params = new RequestParams();
        params.put("act", "netWorkOrderView");
        params.put("orderId", orderId);
        // userId is optional and is sent only when AppHolder holds a user.
        if (AppHolder.getInstance().getUser() != null) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        }
        postRequest("http://app-server.example/phoneMobile.do", params, 0);
    }


    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        if (0 == status) {
            Gson gson = new Gson();
            try {
                myOrders = gson.fromJson(data.getString("dataInfo"),
                        new TypeToken<List<MyOrder>>() {
                        }.getType());
                // An empty list makes get(0) throw; the broad catch takes it, and myOrder keeps
                // its earlier value.
                myOrder = myOrders.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
