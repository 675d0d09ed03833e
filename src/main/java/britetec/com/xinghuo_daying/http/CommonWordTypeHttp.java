/*
 * Loads the common-word categories for a given level type and keeps the parsed CommonWordType list
 * on the instance. The request is posted with code 0, and onRequestSuccess uses Gson to turn the
 * dataInfo string into the list when that code comes back.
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

import britetec.com.xinghuo_daying.entity.CommonWordType;

public class CommonWordTypeHttp extends HttpRequest {
    private List<CommonWordType> commonWordTypeList;
    /**
     * Null until the first successful parse. A reply missing dataInfo leaves the earlier list
     * unchanged, since the exception is printed and not rethrown.
     */
    public List<CommonWordType> getCommonWordTypeList() {
        return commonWordTypeList;
    }

    public CommonWordTypeHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void requestCommonWordTypeList(String levelType){
        RequestParams params = new RequestParams();
        params.put("act", "commonTypeList");
        params.put("levelType", levelType);
        postRequest("http://mobile.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 0) {
            try {
                commonWordTypeList = gson.<List<CommonWordType>>fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<CommonWordType>>() {}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
