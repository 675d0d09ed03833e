/*
 * Loads the community news list one page of 20 at a time and adds every page to newsNew.
 * firstRequest resets to page 1 with a new list. nextPage advances the page and posts only while
 * the page does not pass totalPage, which each tag-0 reply sets. isHasMore compares the same two
 * counters, so its answer only means something after a reply has set totalPage.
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

import britetec.com.xinghuo_daying.entity.CommunityNews;

public class NewsListHttp extends HttpRequest {
    private List<CommunityNews> news;
    /**
     * firstRequest replaces this with a new list, so a reference taken earlier from getNewsNew
     * keeps only the old pages.
     */
    private List<CommunityNews> newsNew = new ArrayList<>();
    private int rowCountPerPage = 20;
    private int currentPage = 1;
    /**
     * Zero until the first reply; while it is zero, nextPage sends nothing and isHasMore returns
     * false.
     */
    private int totalPage;

    public List<CommunityNews> getNewsNew() {
        return newsNew;
    }

    public NewsListHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void request() {
        RequestParams params = new RequestParams();
        params.put("act", "newsList");
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);

        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void firstRequest() {
        currentPage = 1;
        newsNew = new ArrayList<>();
        request();
    }

    public void nextPage() {
        currentPage++;
        // For example, with totalPage 3 and currentPage 3, the page moves to 4, no post is made,
        // and currentPage stays at 4.
        if (currentPage <=totalPage) {
            request();
        }
    }

    public boolean isHasMore() {
        Log.e("CommunityFragment", "currentpage=" + currentPage + "  totalpage=" + totalPage);
        // With page 2 of 3 loaded this returns true; on the last page it returns false.
        return currentPage < totalPage;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        if (method == 0) {
            Gson gson = new Gson();
            try {
                news = gson.fromJson(response.getString("dataList"), new TypeToken<List<CommunityNews>>() {
                }.getType());
                // Appends rather than replaces, so each page joins the ones already loaded.
                newsNew.addAll(news);
                totalPage = response.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
