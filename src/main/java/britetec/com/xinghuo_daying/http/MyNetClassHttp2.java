/*
 * Loads the user's course list from the course service ten at a time and gathers the pages.
 * requestFirst resets pageIndex to 1 and starts a fresh myNetClassList before requesting, and
 * requestNext moves on while pages remain. For code 12, onRequestSuccess takes totalPages and
 * courseList from the response body and appends the parsed page to myNetClassList, which
 * getmyNetClassList returns.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.umeng.socialize.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.MyNetClass2;

/**
 * 我的课程列表
 */
public class MyNetClassHttp2 extends HttpRequest{

    public MyNetClassHttp2(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private List<MyNetClass2> myNetClassList;
    /**
     * Holds only the most recent page; the gathered result is in myNetClassList.
     */
    private List<MyNetClass2> myNetClassListNew = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 10; // 十个课程一页
    private int totalPage;

    public List<MyNetClass2> getmyNetClassList(){
        return myNetClassList;
    }
    public void requestFirst(String userId,String ncLevelType){
        pageIndex = 1;
        // Creates the list that onRequestSuccess appends to, so requestFirst must run before
        // requestNext or a direct requestMyNetClass call.
        myNetClassList =new ArrayList<>();
        requestMyNetClass(userId,ncLevelType);
    }
    /**
     * False before any response, while totalPage is 0; with pageIndex 1 of 3 it is true.
     */
    public boolean isHasMore(){
        return pageIndex<totalPage;
    }
    public void requestNext(String userId,String ncLevelType){
        // Advances even when no request is sent, so past the last page pageIndex keeps growing and
        // isHasMore stays false.
        pageIndex++;
        if(pageIndex<=totalPage){
            requestMyNetClass(userId,ncLevelType);
        }
    }

    public void requestMyNetClass(String userId,String ncLevelType){
        RequestParams params = new RequestParams();
        params.put("userId",userId);
        params.put("ncLevelType",ncLevelType);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        // The caller supplies userId here, unlike the requests that read it from AppHolder.
        netClassPostRequest("http://course.api.example/api/network/nc_my_course_list", params, 12);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        if(requestCode == 12){
            try {
                JSONObject jBody = response.getJSONObject("body");
                // The page count is stored before the list is parsed, so a body with totalPages
                // but no courseList still updates it.
                totalPage = jBody.getInt("totalPages");
                Log.e("netClassHttp",totalPage+"");
                String dataListString = jBody.getString("courseList");
                myNetClassListNew = gson.fromJson(dataListString, new TypeToken<List<MyNetClass2>>(){}.getType());
                myNetClassList.addAll(myNetClassListNew);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
