/*
 * Fetches the refund details for one podId and keeps them as a BackMoneyDetail. request posts
 * under tag 0, and onRequestSuccess maps the dataInfo member of that response. The getter returns
 * the last parsed value, and the setter lets a caller replace or clear it between requests.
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

import britetec.com.xinghuo_daying.entity.BackMoneyDetail;

public class ApplyRefundViewHttp extends HttpRequest
{
    /**
     * Null until the first parse succeeds.
     */
    private BackMoneyDetail backMoneyDetail;

    public BackMoneyDetail getBackMoneyDetail()
    {
        return backMoneyDetail;
    }

    public void setBackMoneyDetail(BackMoneyDetail backMoneyDetail)
    {
        this.backMoneyDetail = backMoneyDetail;
    }

    public ApplyRefundViewHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    public void request(String podId)
    {
        RequestParams params = new RequestParams();
        params.put("act", "applyRefundView");
        params.put("podId", podId );
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {
        Gson gson = new Gson();
        if(requestCode == 0)
        {
            try
            {
                // getString hands the dataInfo object to Gson as JSON text. A missing key raises
                // JSONException, which is caught, so the previous value stays in place.
                backMoneyDetail = gson.fromJson(jsonObject.getString(
                        "dataInfo" ) ,new TypeToken<BackMoneyDetail>()
                {}.getType());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
