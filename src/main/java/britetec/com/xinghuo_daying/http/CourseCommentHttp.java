/*
 * Fetches the first four highlighted comments for a course and keeps them as CommentContent
 * objects. requestWonderfulCommentList sends the query with request code 1093. When that code
 * comes back, onRequestSuccess swaps in a newly parsed list, and getCommentList returns that list.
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

import org.json.JSONObject;

import britetec.com.xinghuo_daying.bean.CommentContent;

public  class CourseCommentHttp extends HttpRequest {

    /**
     * Starts empty, so getCommentList returns an empty list until a 1093 reply has been parsed.
     * Each later reply replaces the list rather than adding to it.
     */
    private List <CommentContent> commentList = new ArrayList<>();

    public CourseCommentHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public List <CommentContent> getCommentList() {
        return commentList;
    }

    public void requestWonderfulCommentList(String id, String userId) {
        RequestParams params = new RequestParams();
        params.put("courseId", id);
        params.put("pageIndex", 1);
        params.put("pageSize", 4);
        params.put("userId", userId);
        // Code 1093 matches the case in onRequestSuccess. pageIndex 1 and pageSize 4 are fixed, so
        // only the first four comments are requested.
        netClassPostRequest("http://nc.api.courseplatform.example/api/network/nc_wonderful_comment_list", params, 1093);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1093:
                Log.e("commentList:", "success:" + jsonObject.toString());
                try {
                    // Reads body.commentList. If either key is missing, the exception is printed
                    // and the earlier list stays in place.
                    commentList = gson.fromJson(jsonObject.getJSONObject("body").getJSONArray("commentList").toString(),
                            new TypeToken<List<CommentContent>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
