/*
 * Serves two kinds of lookup about network classes. requestMyNetClass and requestMingshiVideo both
 * post under code 0, and onRequestSuccess parses the dataInfo of either response into the same
 * myNetClassList. Whichever of those responses is handled last is therefore the one
 * getMyNetClassList returns. requestNetClassId posts a code under code 3, and its response fills
 * netClassId and netClassVideoId from dataMap.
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
import britetec.com.xinghuo_daying.entity.MyNetClass;

public class MyNetClassHttp extends HttpRequest {

    public MyNetClassHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private List<MyNetClass> myNetClassList;
    /**
     * Starts as an empty string, so getNetClassId returns a non-null value before any code 3
     * response. netClassVideoId has no such default and stays null until then.
     */
    private String netClassId = "";

    public String getNetClassVideoId() {
        return netClassVideoId;
    }

    private String netClassVideoId;

    public String getNetClassId() {
        return netClassId;
    }

    public List<MyNetClass> getMyNetClassList() {
        return myNetClassList;
    }

    public void requestMyNetClass(){
        RequestParams params = new RequestParams();
        params.put("act", "myNetworkList");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("levelType",AppHolder.getInstance().getLevelType());
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void requestMingshiVideo(String levelType){
        RequestParams params = new RequestParams();
        params.put("act", "famousTeacherList");
        params.put("levelType", levelType);
        params.put("currentPage", 1);
        // Page 1 with up to 1000 rows asks for the whole list in one response, so this method does
        // no paging.
        params.put("rowCountPerPage", 1000);
        // Uses code 0 like requestMyNetClass, so its result also lands in myNetClassList as
        // MyNetClass objects.
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void requestNetClassId(String code){
        RequestParams params = new RequestParams();
        params.put("act", "getVideoByCode");
        params.put("code", code);
        postRequest("http://app.example/phoneMobile.do", params, 3);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 0) {
            try {
                myNetClassList = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<MyNetClass>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(requestCode == 3){
            try {
                // The two ids are read one after the other. If nvId exists but nvcvId is missing,
                // netClassId takes the new value while netClassVideoId keeps its previous one, and
                // the JSONException is only printed.
                netClassId = response.getJSONObject("dataMap").getString("nvId");
                netClassVideoId = response.getJSONObject("dataMap").getString("nvcvId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
