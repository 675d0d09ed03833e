/*
 * Works with the shopping cart: fetches its items, adds a product, removes an entry and fetches
 * the item count. Each call posts with its own id: 0 for the list, 1 for add, 2 for delete and 114
 * for the count. onRequestSuccess updates cartList from dataList for id 0 and num from dataInfo
 * for id 114. Callers pass in the user id and level type instead of this class reading them from
 * AppHolder.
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

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.Cart;

public class MyCartHttp extends HttpRequest {

    private List<Cart> cartList;
    private int num;

    public int getNum() {
        return num;
    }

    public List<Cart> getCartList() {
        return cartList;
    }

    public MyCartHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestMyCart(String userId, String levelType) {
        RequestParams params = new RequestParams();
        params.put("act", "findShopCart");
        params.put("userId", userId);
        params.put("levelType", levelType);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    /**
     * 添加购物车
     */
    public void addToCartHttp(String productId, String productFtype, String userId, String pcIds) {
        RequestParams params = new RequestParams();
        params.put("act", "addShopCart");
        params.put("productId", productId);
        params.put("productFtype", productFtype);
        params.put("userId", userId);
        params.put("pcIds", pcIds);
        // Id 1 has no branch in onRequestSuccess, so adding changes neither cartList nor num. A
        // new requestMyCart or requestCartNum call is what reflects the change.
        postRequest("http://api.example/phoneMobile.do", params, 1);
    }

    public void deleteFromCart(String cartId) {
        RequestParams params = new RequestParams();
        params.put("act", "delShopCart");
        params.put("cartId", cartId);
        postRequest("http://api.example/phoneMobile.do", params, 2);
    }

    public void requestCartNum(String userId) {
        RequestParams params = new RequestParams();
        params.put("act", "carNum");
        params.put("userId", userId);
        postRequest("http://api.example/phoneMobile.do", params, 114);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        // One try covers both branches, and a JSONException leaves the field for that id
        // unchanged.
        try {
            if (requestId == 0) {

                cartList = gson.fromJson(response
                                .getString("dataList"),
                        new TypeToken<List<Cart>>() {
                        }.getType());
            }


            if (requestId == 114) {
                // The count is the dataInfo value itself, read as an int; getInt also accepts a
                // numeric string.
                num = response.getInt("dataInfo");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
