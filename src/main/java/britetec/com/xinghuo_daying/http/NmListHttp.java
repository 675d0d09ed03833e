/*
 * Loads the comments on one news item page by page, 20 per page, and adds them to commentsNews.
 * firstRequest resets to page 1 with a new list. nextPage advances the page and posts only while
 * it does not pass totalPage, which each tag-2 reply sets. The class does not store nId and
 * userId, so every call in a sequence must pass the same ones.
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

import britetec.com.xinghuo_daying.entity.CommunityNewsComment;

public class NmListHttp extends HttpRequest {
    private int totalPage;
    private int currentPage=1;
    private int rowCountPerPage=20;
    private List<CommunityNewsComment> comments;
    private List<CommunityNewsComment> commentsNews = new ArrayList<>();

    public List<CommunityNewsComment> getCommentsNews() {
        return commentsNews;
    }

    public NmListHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(String nId,String userId){
        RequestParams params=new RequestParams();
        params.put("act","nmList");
        params.put("nId",nId);
        params.put("userId",userId);
        params.put("currentPage",currentPage);
        params.put("rowCountPerPage",rowCountPerPage);
        postRequest("http://app.example/phoneMobile.do",params,2);
    }
    public void firstRequest(String nId,String userId){
        currentPage=1;
        commentsNews=new ArrayList<>();
        request(nId, userId);
    }
    public void nextPage(String nId,String userId){
        currentPage++;
        // With totalPage 2 after page 1, the first call posts page 2. A second call moves to page
        // 3 and sends nothing.
        if(currentPage<=totalPage){
            request(nId, userId);
        }

    }

    public boolean isHasMore() {
        // Returns false while totalPage is still zero, before any reply.
        return currentPage < totalPage;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        Gson gson = new Gson();
        if (method == 2) {
            try {
                // totalPage is read before the list, so a reply without "dataList" still updates
                // the page count.
                totalPage = response.getInt("totalPage");
                comments = gson.fromJson(response.getString("dataList"), new TypeToken<List<CommunityNewsComment>>() {
                }.getType());
                // Appends to the pages already loaded; only firstRequest clears the list.
                commentsNews.addAll(comments);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
