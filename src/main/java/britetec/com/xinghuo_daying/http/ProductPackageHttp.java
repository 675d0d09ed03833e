/*
 * Fetches the package combinations offered with one product, for the level type stored in
 * AppHolder, and parses the reply's dataList into proPackageList.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.ProPackage;

/**
 * 商品套餐
 */
public class ProductPackageHttp extends HttpRequest{
    private List<ProPackage> proPackageList;

    public ProductPackageHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public List<ProPackage> getProPackageList() {
        return proPackageList;
    }

    /**
     * 获取商品套餐
     */
    public void requestProPackage(String productId,String productFtype) {
        RequestParams params=new RequestParams();
        params.put("act","productCollocation");
        params.put("productId",productId);
        params.put("productFtype",productFtype);
        // levelType is read from AppHolder when the call is made, not passed in, so the result
        // follows whichever level is selected at that moment.
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://exam-api.example/phoneMobile.do", params, 3);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        final Gson gson=new Gson();
        if (requestCode==3){
            try {
                // Only replies tagged with request code 3 are parsed. Each one replaces the
                // previous list, and a missing dataList leaves the old list, or null, in place.
                proPackageList=gson.fromJson(response.getString("dataList"), new TypeToken<List<ProPackage>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
