/*
 * Runs two independent requests against the main endpoint. The paged class list (act
 * "networtList", id 5) tracks currentPage and totalPage. The carousel list (act
 * "networtCarouselList", id 1) fills imagesList. Each page's dataList replaces netClassList, so
 * the getter holds only the latest page. JSON errors in either branch are only logged.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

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

import britetec.com.xinghuo_daying.entity.NetClass;

public class NetClassListHttp extends HttpRequest {

    private List<NetClass.Images> imagesList;

    public List<NetClass.Images> getImagesList() {
        return imagesList;
    }

    private List<NetClass> netClassList;

    public List<NetClass> getNetClassList() {
        return netClassList;
    }

    private int currentPage = 1;
    private int rowCountPerPage = 20;

    /**
     * Copied from the id 5 response. It stays 0 until then, so isHasMore returns false before the
     * first page.
     */
    private int totalPage;

    public NetClassListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestFirst(String levelType, int type) {
        currentPage = 1;
        // A fresh list is created here, although each page response replaces it.
        netClassList = new ArrayList<>();
        requestNetClassList(levelType, type);
    }

    public boolean isHasMore() {
        return currentPage < totalPage;
    }

    public void requestNext(String levelType, int type) {
        currentPage++;
        // Example: with totalPage 2 and page 2 loaded, the next call moves currentPage to 3 and
        // sends no request.
        if (currentPage <= totalPage) {
            requestNetClassList(levelType, type);
        }
    }

    public void requestNetClassList(String levelType, int type) {
        RequestParams params = new RequestParams();
        params.put("act", "networtList");
        params.put("levelType", levelType);
        params.put("type", type);
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        postRequest("http://main.service.example/phoneMobile.do", params, 5);
    }

    public void requsetNetClassImages(String levelType) {
        RequestParams params = new RequestParams();
        params.put("act", "networtCarouselList");
        params.put("levelType", levelType);
        // Tagged id 1 so the response fills imagesList rather than netClassList.
        postRequest("http://main.service.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        if (requestId == 5) {
            try {
                // totalPage is read before the list, so a response with "totalPage" but no
                // "dataList" still updates the page count.
                totalPage = response.getInt("totalPage");
                netClassList = gson.fromJson(response.getString("dataList"), new TypeToken<List<NetClass>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestId == 1) {
            try {
                imagesList = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<NetClass.Images>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
