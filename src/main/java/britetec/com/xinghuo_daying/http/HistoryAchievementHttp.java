/*
 * Pages through the user's past exam records with act "historyExaminationRecord", 20 rows per
 * page, adding every page's records to one list. requestFirst must be called first, because it
 * resets the page to 1 and creates the list that onRequestSuccess appends to. Each reply also sets
 * totalPage, which isHasMore and requestNext compare against currentPage.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.HistoryAchievement;

public class HistoryAchievementHttp extends HttpRequest {

    private List<HistoryAchievement> historyAchievementList;
    /**
     * This is the 1-based page number sent with each request, and requestNext advances it before
     * the request goes out.
     */
    private int currentPage=1;
    private int rowCountPerPage=20;
    /**
     * This stays 0 until the first reply is parsed. Calling requestNext before then moves
     * currentPage to 2, and 2 <= 0 fails, so no request is made.
     */
    private int totalPage;

    public HistoryAchievementHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public List<HistoryAchievement> getHistoryAchievementList() {
        return historyAchievementList;
    }


    /**
     * 第一次请求
     */
    public void requestFirst(int type) {
        // Calling requestHistoryAchienement without this reset leaves the list null, and the
        // addAll on the reply then throws a NullPointerException.
        currentPage = 1;
        historyAchievementList = new ArrayList<>();
        requestHistoryAchienement(type);
    }


    public boolean isHasMore() {
        // For example, with totalPage 3, once page 3 has been requested currentPage is 3 and 3 < 3
        // is false, so no more pages are reported.
        return currentPage < totalPage;
    }

    /**
     * 加载更多的下一页
     */
    public void requestNext(int type) {
        // The page is advanced even when it then exceeds totalPage and nothing is sent; from page
        // 3 of 3 it becomes 4.
        currentPage++;
        if (currentPage <= totalPage) {
            requestHistoryAchienement(type);
        }
    }

    public void requestHistoryAchienement(int type) {
        RequestParams params = new RequestParams();
        String act = "historyExaminationRecord";
        params.put("act", act);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("levelType", AppHolder.getInstance().getLevelType());
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        postRequest("http://api.study.example/phoneMobile.do", params, 0);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 0) {
            try {
                List<HistoryAchievement> newData = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<List<HistoryAchievement>>() {
                }.getType());
                // New rows are appended rather than replacing the old ones, so requestFirst and
                // each requestNext build one growing list.
                historyAchievementList.addAll(newData);
                totalPage = jsonObject.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
