/*
 * Pages through a course list on the course service using netClassPostRequest, 10 items per page,
 * under id 11. Each response's body.totalPages becomes totalPage, and body.courseList is parsed
 * into netClassListNew and appended to netClassList. requestFirst must begin each sequence,
 * because it resets pageIndex and creates the list that later pages append to. Every response is
 * logged in full.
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

import britetec.com.xinghuo_daying.entity.NetClass;
import britetec.com.xinghuo_daying.entity.NetClass2;

public class NetClassListHttp2 extends HttpRequest {

    private List<NetClass.Images> imagesList;

    public List<NetClass.Images> getImagesList() {
        return imagesList;
    }

    private List<NetClass2> netClassList;

    public List<NetClass2> getNetClassList() {
        return netClassList;
    }

    private int pageIndex = 1;
    private int pageSize = 10;

    private int totalPage;
    /**
     * Holds only the latest parsed page before it is appended.
     */
    private List<NetClass2> netClassListNew = new ArrayList<>();

    public NetClassListHttp2(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestFirst(String userId, String levelType, String ncLevelType) {
        pageIndex = 1;
        // Must be set before any response arrives, since the id 11 branch calls addAll on it.
        netClassList = new ArrayList<>();
        requestNetClassList(userId, levelType, ncLevelType);
    }

    public boolean isHasMore() {
        return pageIndex < totalPage;
    }

    public void requestNext(String userId, String levelType, String ncLevelType) {
        pageIndex++;
        // Bounded by totalPage. For example, with totalPage 1, a call moves pageIndex to 2 and
        // sends nothing.
        if (pageIndex <= totalPage) {
            requestNetClassList(userId, levelType, ncLevelType);
        }
    }

    /**
     * The second argument is sent as "ncLevel"; requestFirst and requestNext pass their levelType
     * argument here.
     */
    public void requestNetClassList(String userId, String ncLevel, String ncLevelType) {

        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("ncLevel", ncLevel);
        params.put("ncLevelType", ncLevelType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        netClassPostRequest("http://course.service.example/api/network/index_course_list", params, 11);
    }


    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        // Logs the whole response at error level with the imported Log utility, before any id
        // check.
        Log.e("netClassHttp", response.toString());
        Gson gson = new Gson();
        if (requestId == 11) {
            try {
                JSONObject body = response.getJSONObject("body");
                totalPage = body.getInt("totalPages");
                Log.e("netClassHttp", totalPage + "");
                netClassListNew= gson.fromJson(body.getString("courseList"), new TypeToken<List<NetClass2>>(){}.getType());
                // Appending grows the list page by page. With pageSize 10, it holds up to 20
                // courses after pages 1 and 2.
                netClassList.addAll(netClassListNew);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestId == 1) {
            try {
                imagesList = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<NetClass2>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
