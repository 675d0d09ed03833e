/*
 * Loads the user's own community replies, twenty per page, collecting them as ThirdComment
 * objects. firstRequest starts at page 1 with an empty list, and nextPage requests the next page
 * while currentPage does not exceed totalPage. For code 0, onRequestSuccess appends each page to
 * postsNew and saves totalPage. getPostsNew returns everything gathered since the last
 * firstRequest.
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
import britetec.com.xinghuo_daying.entity.ThirdComment;

public class MyReplyCommunityListHttp extends HttpRequest {
    public MyReplyCommunityListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private List<ThirdComment> posts;
    /**
     * Gathers every page since the last firstRequest, while posts keeps only the latest page.
     */
    private List<ThirdComment> postsNew =new ArrayList<>();
    private int rowCountPerPage = 20;
    private int currentPage = 1;
    private int totalPage;

    public List<ThirdComment> getPostsNew() {
        return postsNew;
    }

    public void request(){
        RequestParams params = new RequestParams();
        params.put("act", "cpsMyList");
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        params.put("userId", AppHolder.getInstance().getUser().getId());

        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void firstRequest() {
        currentPage = 1;
        // A fresh list replaces the old one, so any list a caller already holds keeps its items.
        postsNew = new ArrayList<>();
        request();
    }

    public void nextPage() {
        currentPage++;
        // With totalPage 4 and currentPage 4, a call makes currentPage 5 and sends nothing; the
        // counter is not reset until firstRequest.
        if (currentPage<=totalPage){
            request();
        }
    }

    /**
     * False before the first response, because totalPage is still 0.
     */
    public boolean isHasMore(){
        return currentPage<totalPage;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if (requestCode == 0){
            Gson gson = new Gson();
            try {
                // The replies come under dataList, unlike the dataInfo key read by the other list
                // requests in this package.
                posts = gson.fromJson(response.getString("dataList"), new TypeToken<List<ThirdComment>>(){}.getType());
                postsNew.addAll(posts);
                // totalPage is read after the page is appended, so a response without it still
                // adds its replies but keeps the old count.
                totalPage = response.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
