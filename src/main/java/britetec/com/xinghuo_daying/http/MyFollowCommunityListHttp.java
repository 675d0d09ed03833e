/*
 * Loads the community posts the user follows, twenty per page, and gathers them across pages.
 * firstRequest resets to page 1 with an empty list, and nextPage asks for the following page. For
 * code 1, onRequestSuccess appends each parsed page to postsNew and records totalPage from the
 * response. Callers read the running list with getPostsNew and use isHasMore to decide whether to
 * page further.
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
import britetec.com.xinghuo_daying.entity.MyFollowPost;

public class MyFollowCommunityListHttp extends HttpRequest {
    public MyFollowCommunityListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private List<MyFollowPost> posts;
    /**
     * Holds every page received since the last firstRequest, while posts holds only the latest
     * page.
     */
    private List<MyFollowPost> postsNew =new ArrayList<>();
    private int rowCountPerPage = 20;
    private int currentPage = 1;
    /**
     * Stays zero until the first response is parsed, so nextPage sends nothing before then.
     */
    private int totalPage;

    public List<MyFollowPost> getPostsNew() {
        return postsNew;
    }

    public void request(){
        RequestParams params = new RequestParams();
        params.put("act", "myFollowCommunityList");
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        params.put("userId", AppHolder.getInstance().getUser().getId());

        postRequest("http://app.example/phoneMobile.do", params, 1);
    }

    public void firstRequest() {
        currentPage = 1;
        // A new list is made rather than clearing the old one, so a list already handed out by
        // getPostsNew keeps its contents.
        postsNew = new ArrayList<>();
        request();
    }

    public void nextPage() {
        // The page number is advanced even when no request follows. With totalPage 3, calls move
        // currentPage to 2 and then 3 and send requests; a further call makes it 4 and sends
        // nothing.
        currentPage++;
        if (currentPage<=totalPage){
            request();
        }
    }

    /**
     * True while pages remain after the current one: page 2 of 3 gives true, and page 3 of 3 gives
     * false.
     */
    public boolean isHasMore(){
        return currentPage<totalPage;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if (requestCode == 1){
            Gson gson = new Gson();
            try {
                posts = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<MyFollowPost>>(){}.getType());
                postsNew.addAll(posts);
                // The page count is read after the page is appended, so a response without
                // totalPage still adds its posts but keeps the old count.
                totalPage = response.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
