/*
 * Loads the community post list one page at a time, 20 rows per request under request code 0, and
 * adds the logged-in user's id when there is one. requestFirst resets to page 1 with an empty
 * list. Each parsed page is appended and updates totalPage, which isHasMore and requestNext
 * compare with currentPage.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.Post;
import britetec.com.xinghuo_daying.utils.LoginUtil;

public class PostListHttp extends HttpRequest {
    private int currentPage=1,rowCountPerPage=20;
    private List<Post> postList;
    private int totalPage;
    private Context context;
    public PostListHttp(Context context, INetResult netResult) {
        super(context, netResult);
        this.context=context;
    }

    public List<Post> getPostList() {
        return postList;
    }
    public void requestFirst(){
        currentPage=1;
        postList=new ArrayList<>();
        requestPostList();
    }


    public  boolean isHasMore() {
        // Logs both counters before comparing. totalPage is 0 until a page has been parsed, so the
        // result is false before then.
        Log.e("CommunityFragment","tiezi----currentpage="+currentPage+"  totalpage="+totalPage);
        return currentPage<totalPage;
    }

    public void requestNext() {
        // With totalPage 2, the first call moves to page 2 and requests it. A second call moves to
        // 3 and sends nothing.
        currentPage++;
        if (currentPage<=totalPage){
            requestPostList();
        }
    }

    public void requestPostList() {
        RequestParams params=new RequestParams();
        params.put("act","cpList");
        params.put("currentPage",currentPage);
        params.put("rowCountPerPage",rowCountPerPage);
        // Stays null for a guest and is replaced only when LoginUtil reports a logged-in user.
        String userId=null;
        if (LoginUtil.checkLogin()){
            userId= AppHolder.getInstance().getUser().getId();
        }
        params.put("userId",userId);
        postRequest("http://exam-api.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        final Gson gson=new Gson();
        if (requestCode==0){
            List<Post> list;
            try {
                list=gson.fromJson(response.getString("dataList"), new TypeToken<List<Post>>(){}.getType());
                // postList has to exist already, so requestFirst must be called before requestNext
                // or requestPostList.
                postList.addAll(list);
                totalPage=response.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
