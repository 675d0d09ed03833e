/*
 * Manages the user's delivery addresses: lists them, deletes one, sets the default and attaches an
 * address to an order. Each call posts with its own request id. Only the list request, id 13, is
 * parsed, from the dataList field, into ReceiveAddress entries for getAddresses; the other calls
 * change no field here.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.ReceiveAddress;

public class MyAddressListHttp2 extends HttpRequest {

    private List<ReceiveAddress> addresses;

    public List<ReceiveAddress> getAddresses() {
        return addresses;
    }

    public MyAddressListHttp2(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void deleteRequest(String userAddressId,String isDef) {
        RequestParams params = new RequestParams();
        params.put("act", "deleteUserProductAddress");
        params.put("userAddressId", userAddressId);
        // isDef is sent unchanged alongside the address id.
        params.put("isDef",isDef);
        postRequest("http://api.example/phoneMobile.do", params, 1);

    }

    public void addInOrder(String addressId, String consigneeName,String areaDetail,String phoneNo,String provinceId,String cityId,String districtId ,String orderCode){
        RequestParams params = new RequestParams();
        params.put("act", "addInOrder");
        params.put("addressId", addressId);
        // TextUtils.isEmpty treats both null and "" as empty, so orderCode is sent only when it
        // has text. Otherwise the request carries only the address id.
        if (!TextUtils.isEmpty(orderCode)) {
            params.put("orderCode", orderCode);
        }
        postRequest("http://api.example/phoneMobile.do", params, 2);
    }

    public void setDefaultRequest(String addressId,String orderCode){
        RequestParams params = new RequestParams();
        params.put("act", "setDefaultAddr");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("addressId",addressId);
        if (!TextUtils.isEmpty(orderCode)) {
            params.put("orderCode", orderCode);
        }
        // Id 0 has no handling branch, so the response to this call updates no field.
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }


    public void request() {
        RequestParams params = new RequestParams();
        params.put("act", "myProductAddressList");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        postRequest("http://api.example/phoneMobile.do", params, 13);
    }


    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {

        // Id 13 is the only one parsed. Responses to the delete, add-in-order and set-default
        // calls pass through without changing addresses.
        if (requestId == 13
                ) {
            Gson gson = new Gson();
            try {
                // This list is read from dataList, not dataInfo, and each success replaces it.
                addresses = gson
                        .fromJson(
                                response.getString("dataList"),
                                new TypeToken<List<ReceiveAddress>>() {
                                }.getType());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
