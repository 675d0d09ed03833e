/*
 * Fetches an ability report for the current level and keeps the parsed CapacityReportBean.
 * requestCapacityDetails posts under tag 2 and adds the user id only when LoginUtil.checkLogin
 * passes. onRequestSuccess maps the dataMap member of a tag-2 response. The getter returns null
 * until that happens.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.CapacityReportBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class CapacityReportHttp extends HttpRequest
{

    private CapacityReportBean capacityReportBean;


    public CapacityReportHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    public CapacityReportBean getCapacityReportBean()
    {
        return capacityReportBean;
    }


    public void requestCapacityDetails() {

        RequestParams params=new RequestParams();
        params.put("act", "sqAbilityReport");
        // The level type is sent under the key section, where the other requests here use
        // levelType.
        params.put("section", AppHolder.getInstance().getLevelType());
        // The login check comes before the getUser() dereference, so a logged-out caller still
        // sends a request, just without userId.
        if (LoginUtil.checkLogin()){
            params.put("userId", AppHolder.getInstance().getUser().getId());
        }
        postRequest("http://app.example/phoneMobile.do",params,2);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {


        Gson gson = new Gson();
        if (requestCode==2){
            try
            {

                // A missing dataMap raises JSONException, which is caught and printed, and the
                // earlier report stays in place.
                capacityReportBean =gson.fromJson(jsonObject.getString("dataMap"),new TypeToken<CapacityReportBean>(){}.getType());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }


    }
}
