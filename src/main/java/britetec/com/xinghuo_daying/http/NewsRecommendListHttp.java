/*
 * Fetches the recommended news list with tag 3. On each tag-3 reply it replaces recommands with
 * the parsed "dataList" array. Nothing in this class changes the page number or page size, so
 * every call asks for page 1 with 20 rows.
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

import britetec.com.xinghuo_daying.entity.NewsRecommand;

public class NewsRecommendListHttp extends HttpRequest{
    /**
     * Null until the first successful reply; each reply replaces the whole list instead of adding
     * to it.
     */
    private List<NewsRecommand> recommands;
    int currentPage=1;
    int rowCountPerPage=20;
    public List<NewsRecommand> getRecommands() {
        return recommands;
    }

    public NewsRecommendListHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(){
        RequestParams params=new RequestParams();
        params.put("act","newsRecommendList");
        params.put("rowCountPerPage",rowCountPerPage);
        params.put("currentPage",currentPage);
        postRequest("http://app.example/phoneMobile.do",params,3);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        Gson gson = new Gson();
        if(method==3){
            try {
                // The anonymous TypeToken subclass keeps the List element type, which would
                // otherwise be erased at runtime, so Gson can build NewsRecommand objects.
                recommands = gson.fromJson(response.getString("dataList"), new TypeToken<List<NewsRecommand>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
