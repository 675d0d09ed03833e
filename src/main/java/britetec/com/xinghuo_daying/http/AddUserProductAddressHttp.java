/*
 * Handles a user's product addresses through three calls to the same endpoint. updateRequest
 * fetches one existing address under tag 14. Only that tag is parsed, and it fills the list that
 * getAddressList returns. updateSaveRequest and request post an edited or a new address under tag
 * 0, and their responses are not kept. The list therefore reflects the last successful tag-14
 * fetch.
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

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.Address;

public class AddUserProductAddressHttp extends HttpRequest
{
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any fetch. It
     * keeps its previous contents when a tag-14 parse fails.
     */
    private List<Address> addressList = new ArrayList<>();
    public AddUserProductAddressHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    public List<Address> getAddressList()
    {
        return addressList;
    }

    public void updateRequest(String userAddressId)
    {
        RequestParams params = new RequestParams();
        params.put("act", "editUserProductAddress");
        params.put("userAddressId", userAddressId);
        // Tag 14 is the only request code that onRequestSuccess parses.
        postRequest("http://app.example/phoneMobile.do", params, 14);
    }

    public void updateSaveRequest(String userAddressId, String realName, String provinceId, String cityId, String areaId, String detailAddress, String phone)
    {
        RequestParams params = new RequestParams();
        params.put("act", "updateUserProductAddress");
        // Differs from request only by the act name and the extra userAddressId field.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("userAddressId", userAddressId);
        params.put("realName", realName);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("detailAddress", detailAddress);
        params.put("phone", phone);
        // Sent as the string "true", the same as in request.
        params.put("questByHtml","true");
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }


    public void request(String realName, String provinceId, String cityId, String areaId, String detailAddress, String phone)
    {
        RequestParams params = new RequestParams();
        params.put("act", "addUserProductAddress");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("realName", realName);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("detailAddress", detailAddress);
        params.put("phone", phone);
        params.put("questByHtml","true");
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {
        Gson gson = new Gson();
        if(requestCode == 14)
        {
            try
            {
                // getString throws JSONException when dataList is absent. That exception and any
                // Gson failure are caught here, which leaves addressList as it was.
                addressList = gson.fromJson(jsonObject.getString("dataList"), new TypeToken<List<Address>>(){}.getType());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
