/*
 * Loads course comments and posts comment actions. requestFirst/requestNext page through one
 * comment list (id 15), and requestAllFirst/requestAllNext page through the full list (id 1097).
 * Both paths share pageIndex, totalPage and contentList, so starting one resets the other's
 * progress. Each page's commentList is appended to contentList. requestWonderfulComment fills
 * wonderful_comment_list with up to four comments. requestPostComment stores the returned
 * result.msg in msg. requestNcVoteComment sends under id 0, which onRequestSuccess does not
 * handle.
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

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.CommentContent;

public class NetClassCommentHttp extends HttpRequest {
    /**
     * One-based page number, shared by both paging paths and sent with every page request.
     */
    private int pageIndex=1;
    private int pageSize=5;
    /**
     * Holds only the most recently parsed page before it is appended to contentList.
     */
    private List<CommentContent> contentNewList=new ArrayList<>();
    private List<CommentContent> contentList;//整个评论列表
    private List<CommentContent> wonderful_comment_list;//精彩评论
    private String msg;
    /**
     * Copied from body.totalPages. It stays 0 until a page arrives, so isHasMore and isAllHasMore
     * return false before any page has loaded.
     */
    private int totalPage;
    public NetClassCommentHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public List<CommentContent> getContentList() {
        return contentList;
    }
    public List<CommentContent> getWonderful_comment_list() {
        return wonderful_comment_list;
    }

    public String getMsg() {
        return msg;
    }

    public void requestFirst(String courseId){
        // A new list is needed because later pages append to it. This must run before requestNext,
        // whose response handler adds to contentList.
        contentList=new ArrayList<>();
        pageIndex=1;
        requestNetClassComment(courseId);
    }
    public boolean isHasMore() {
        // Example: after page 2 of totalPages 3, 2 < 3 is true; after page 3 it is false.
        return pageIndex<totalPage;
    }
    public void requestNext(String courseId){
        // The page number is incremented before sending and stays advanced even if the request
        // then fails.
        pageIndex++;
        requestNetClassComment(courseId);
    }

    //精彩评论
    public void requestWonderfulComment(String courseId){
        // Emptied before sending, so until the response arrives the getter returns an empty list
        // rather than an earlier result.
        wonderful_comment_list=new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("courseId",courseId);
        params.put("userId",AppHolder.getInstance().getUser().getId());
        // Always asks for the first page of four comments, independent of the shared paging state.
        params.put("pageIndex",1);
        params.put("pageSize",4);
        netClassPostRequest("http://course.service.example/api/network/nc_wonderful_comment_list",params,20);
    }

    /*
    * 获取全部评论
    * */
    public void requestAllFirst(String courseId){
        contentList=new ArrayList<>();
        pageIndex=1;
        requestAllCourseCommnent(courseId);
    }
    public boolean isAllHasMore() {
        return pageIndex<totalPage;
    }
    public void requestAllNext(String courseId){
        pageIndex++;
        requestAllCourseCommnent(courseId);
    }

    public void requestNetClassComment(String courseId){
        RequestParams params = new RequestParams();
        params.put("courseId",courseId);
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        netClassPostRequest("http://course.service.example/api/network/nc_my_course_comment_list",params,15);
    }
    public void requestAllCourseCommnent(String courseId){
        RequestParams params = new RequestParams();
        params.put("courseId",courseId);
        params.put("pageIndex",pageIndex);
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("pageSize",pageSize);
        // Same parameters as the per-user list, but tagged 1097 so its response is routed to the
        // full-list branch.
        netClassPostRequest("http://course.service.example/api/network/nc_all_comment_list",params,1097);
    }


    /*
    * 给评论投票
    * */
    public void requestNcVoteComment(String commentId){
        RequestParams params = new RequestParams();
        params.put("commentId",commentId);
        params.put("userId",AppHolder.getInstance().getUser().getId());
        // voteType is always 0 here.
        params.put("voteType",0);
        netClassPostRequest("http://course.service.example/api/network/nc_vote_comment",params,0);
    }

    public void requestPostComment(String courseId,String content){
        RequestParams params = new RequestParams();
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("courseId",courseId);
        params.put("content",content);
        // Sent through checkCodePostRequest rather than netClassPostRequest. Only result.msg is
        // read back, under id 19.
        checkCodePostRequest("http://course.service.example/api/network/nc_post_comment",params,19);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson=new Gson();
        if(requestId==15){
            try {
                JSONObject body = response.getJSONObject("body");
                totalPage = body.getInt("totalPages");
                contentNewList=gson.fromJson(body.getString("commentList"),new TypeToken<List<CommentContent>>(){}.getType());
                // Appending makes contentList grow page by page. With pageSize 5, it holds up to
                // 10 comments after pages 1 and 2.
                contentList.addAll(contentNewList);
            }catch (Exception e){
                e.printStackTrace();
                // Setting totalPage to the current page makes both has-more checks return false,
                // which stops paging after a bad page. The error then reaches the caller as an
                // IOException.
                totalPage=pageIndex;
                throw new IOException(e);
            }
        }
        if(requestId==19){
            try {
                msg=response.getJSONObject("result").getString("msg");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(requestId==20){
            try {
                JSONObject body=response.getJSONObject("body");
                // Replaces the empty list set by requestWonderfulComment. If parsing fails, the
                // exception is only logged and the list stays empty.
                wonderful_comment_list = gson.fromJson(body.getString("commentList"), new TypeToken<List<CommentContent>>() {}.getType());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Mirrors the id 15 branch, including the append and the paging stop on failure, for the
        // full comment list.
        if (requestId==1097){
            try {
                JSONObject body = response.getJSONObject("body");
                totalPage = body.getInt("totalPages");
                contentNewList=gson.fromJson(body.getString("commentList"),new TypeToken<List<CommentContent>>(){}.getType());
                contentList.addAll(contentNewList);
            }catch (Exception e){
                e.printStackTrace();
                totalPage=pageIndex;
                throw new IOException(e);
            }
        }

    }
}
