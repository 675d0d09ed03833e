/*
 * Requests the company list with code 1, and on a code 1 reply parses the dataInfo string into
 * BackMoneyDeliverInfo objects that getInfos returns.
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

import britetec.com.xinghuo_daying.entity.BackMoneyDeliverInfo;

public class CompanyListHttp extends HttpRequest {

    public CompanyListHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    private List<BackMoneyDeliverInfo> infos;

    /**
     * Null until a code 1 reply has parsed. A reply without dataInfo leaves it unchanged, because
     * the JSONException is printed and not rethrown.
     */
    public List<BackMoneyDeliverInfo> getInfos() {
        return infos;
    }

    public void request() {
        RequestParams params = new RequestParams();
        params.put("act", "companyList");
        postRequest("http://mobile.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        // Replies under any other request code are ignored and store nothing.
        if (requestCode == 1) {
            Gson gson = new Gson();
            try {
                infos = gson.<List<BackMoneyDeliverInfo>>fromJson(jsonObject.getString("dataInfo"), new TypeToken<List<BackMoneyDeliverInfo>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
