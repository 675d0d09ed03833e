/*
 * Pages through the evaluations of one item and sends like or unlike requests for single
 * evaluations. requestFirst resets to page 1 with a new list. Each page reply under request code 1
 * is appended to that list and sets totalPage, which isHasMore and requestNext compare with
 * currentPage. A like reply under code 4 overwrites likeNum and isLike for the caller to read.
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

import britetec.com.xinghuo_daying.entity.PostEvaluate;

public class PostEvaluateListHttp extends HttpRequest {
    /**
     * Pages are 1-based, and every request asks for 20 rows.
     */
    private int currentPage=1,rowCountPerPage=20;
    private List<PostEvaluate> postEvaluateList;
    private int totalPage;
    private int likeNum;
    private String isLike;

    public PostEvaluateListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public List<PostEvaluate> getPostEvaluateList() {
        return postEvaluateList;
    }
    public void requestFirst(String cpId,String userId){
        currentPage=1;
        postEvaluateList=new ArrayList<>();
        requestEvaluateList(cpId,userId);
    }


    /**
     * totalPage stays 0 until the first page is parsed, so this is false before then. With
     * totalPage 3 it is true on pages 1 and 2 and false on page 3.
     */
    public  boolean isHasMore() {
        return currentPage<totalPage;
    }

    public void requestNext(String cpId,String userId) {
        // The page is advanced before the bound check. A call made on the last page leaves
        // currentPage past totalPage and sends nothing.
        currentPage++;
        if (currentPage<=totalPage){
            requestEvaluateList(cpId,userId);
        }
    }

    public void requestEvaluateList(String cpId,String userId) {
        RequestParams params=new RequestParams();
        params.put("act","cpsList");
        params.put("cpId",cpId);
        params.put("userId",userId);
        params.put("currentPage",currentPage);
        params.put("rowCountPerPage",rowCountPerPage);
        postRequest("http://exam-api.example/phoneMobile.do", params, 1);
    }
    public void likeOrNot(String cpmId,String userId,String isLike) {
        RequestParams params=new RequestParams();
        params.put("act","cpmLike");
        params.put("cpmId",cpmId);
        params.put("userId",userId);
        params.put("isLike",isLike);
        postRequest("http://exam-api.example/phoneMobile.do", params, 4);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        final Gson gson=new Gson();
        if (requestCode==1){
            List<PostEvaluate> list;
            try {
                list=gson.fromJson(response.getString("dataList"), new TypeToken<List<PostEvaluate>>(){}.getType());
                // Appends to the list created by requestFirst, so requestFirst has to run before
                // the first page reply arrives.
                postEvaluateList.addAll(list);
                totalPage=response.getInt("totalPage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode==4){
            try {
                // If isLike is missing, likeNum is already updated while isLike keeps its old
                // value.
                likeNum=response.getInt("likeNum");
                isLike=response.getString("isLike");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getIsLike() {
        return isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }
}
