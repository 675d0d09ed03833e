/*
 * Pages through a list of common words and collects every loaded page into one list. requestFirst
 * resets the counters and the list, and requestNext asks for the page after the last loaded one.
 * onRequestSuccess appends the parsed dataInfo and records totalPage and the page that just
 * loaded, and isHasMore compares those two.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.NewWord;

public class CommonWordsListHttp extends HttpRequest {
    private List<NewWord> commonWordList;
    /**
     * currentPage is the page being requested, and loadedPage is the last page whose reply was
     * appended, so the two differ while a request is in flight.
     */
    private int currentPage = 1;
    private int rowCountPerPage = 20;
    private int totalPage;
    private int loadedPage;

    public CommonWordsListHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }


    public List<NewWord> getCommonWordList() {
        return commonWordList;
    }
    public void requestFirst(String id,String levelType) {
        currentPage = 1;
        loadedPage = 0;
        // A fresh list is needed because onRequestSuccess appends with addAll. The list starts
        // null, so requestFirst must run before the first reply arrives.
        commonWordList = new ArrayList<>();
        requestCommonWordList(id, levelType);
    }
    public boolean isHasMore() {
        return loadedPage < totalPage;
    }
    public void requestNext(String id,String levelType) {
        // totalPage is 0 until a reply arrives, so this does nothing before the first page loads.
        // Example: once page 2 of 5 has loaded, loadedPage is 2 and this requests page 3.
        if (loadedPage < totalPage) {
            currentPage = loadedPage + 1;
            requestCommonWordList(id, levelType);
        }
    }
    public void requestCommonWordList(String id, String levelType) {
        RequestParams params = new RequestParams();
        params.put("act", "commonWordsList");
        params.put("id", id);
        params.put("levelType", levelType);
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        postRequest("http://mobile.example/phoneMobile.do", params, 0);
    }
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 0) {
            try {
                List<NewWord> newData =  gson.<List<NewWord>>fromJson(jsonObject.getString("dataInfo"),new TypeToken<List<NewWord>>() {}.getType());
                commonWordList.addAll(newData);
                totalPage =jsonObject.getInt("totalPage");
                // loadedPage moves forward only after both the list parse and the totalPage read
                // have succeeded.
                loadedPage = currentPage;
                Log.i("httplog", "onRequestSuccess: "+totalPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
