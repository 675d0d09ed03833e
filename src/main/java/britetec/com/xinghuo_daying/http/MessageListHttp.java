/*
 * Reads the user's system messages: a paged list, the count of new messages, and a single message
 * by id; it also marks a message as read. Each call posts with its own request id: 0 for list
 * pages, 1 for the count, 2 for mark-read and 3 for a single message. onRequestSuccess updates the
 * field that matches the id. Pages accumulate in messages, which requestFirst resets, so a list
 * load starts with requestFirst and continues with requestNext.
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
import britetec.com.xinghuo_daying.entity.SystemMessage;

/**
 * 消息列表  消息数  单条消息内容
 */

public class  MessageListHttp extends HttpRequest {

    private int currentPage = 1;

    private List<SystemMessage> messages;
    private SystemMessage sigleMessage;
    private int totalPage;
    private int num;

    public MessageListHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public List<SystemMessage> getMessages() {
        return messages;
    }

    public int getNum() {
        return num;
    }

    public SystemMessage getSigleMessage() {
        return sigleMessage;
    }

    public void requestFirst(){
        // A fresh list drops any pages from an earlier load, and page 1's response is then
        // appended to it.
        messages = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("act", "listMessage");
        Log.i("httplog", "request: "+AppHolder.getInstance().getUser().getId());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("pageNo", 1);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    /**
     * Uses the same id 0 as requestFirst, so the page is appended to the list requestFirst
     * created. The caller chooses the page number, for example 2 after the first page.
     */
    public void requestNext(int page){
        RequestParams params = new RequestParams();
        params.put("act", "listMessage");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("pageNo", page);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    public void messageNum(String userId) {
        RequestParams params = new RequestParams();
        params.put("act", "messageCountNew");
        params.put("userId", userId);
        postRequest("http://api.example/phoneMobile.do", params, 1);
    }

    public void readMessage(String userId, String id) {
        RequestParams params = new RequestParams();
        params.put("act", "messageOperate");
        params.put("userId", userId);
        params.put("msgId", id);
        params.put("type", 1);
        // No branch in onRequestSuccess handles id 2, so marking a message as read changes no
        // field here.
        postRequest("http://api.example/phoneMobile.do", params, 2);
    }

    public void requestsingleMeassage(String id) {

        RequestParams params = new RequestParams();
        params.put("act", "singleMessage");
        params.put("msgId", id);
        postRequest("http://api.example/phoneMobile.do", params, 3);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        try {
            if (requestId == 0) {
                List<SystemMessage> message = gson.fromJson(response
                                .getString("dataInfo"),
                        new TypeToken<List<SystemMessage>>() {
                        }.getType());
                // Appends rather than replaces, which is how requestNext pages extend the list.
                messages.addAll(message);
            }
            if (requestId == 3) {
                sigleMessage = gson.fromJson(response
                                .getString("dataInfo"),
                        new TypeToken<SystemMessage>() {
                        }.getType());
            }

            if (requestId == 1) {
                // The count is the dataInfo value itself; getInt also accepts a numeric string
                // there.
                num = response.getInt("dataInfo");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
