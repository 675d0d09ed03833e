/*
 * Pages through the user's saved news items at 20 rows per page. requestFirst resets to page 1
 * with an empty list, and requestNext advances the page. Each response appends its rows to
 * totalList and refreshes totalPager from the server. isHasMore compares the current page with
 * that total, so requestFirst has to come before requestNext.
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
import britetec.com.xinghuo_daying.entity.MyAdvisory;

public class MyAdvisoryHttp extends HttpRequest {
    private List<MyAdvisory> totalList;
    /**
     * Zero until the first response arrives, so before then isHasMore is false and requestNext
     * sends nothing.
     */
    private int totalPager;
    private int currentPage = 1;

    public MyAdvisoryHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestFirst() {
        currentPage = 1;
        totalList = new ArrayList<MyAdvisory>();
        request();
    }

    public boolean isHasMore() {
        // For example, with totalPager at 3, this is true on page 2 and false on page 3.
        return currentPage < totalPager;
    }

    public void requestNext() {
        // The page advances even when no request follows. With totalPager at 3 and currentPage at
        // 3, currentPage becomes 4 and nothing is sent.
        currentPage++;
        if (currentPage <= totalPager) {
            request();
        }
    }

    private void request() {
        RequestParams params = new RequestParams();
        params.put("act", "myNewsCollectionList");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        Log.i("httplog", "request: " + AppHolder.getInstance().getUser().getId());
        // Both the page number and the row count are sent as strings.
        params.put("currentPage", "" + currentPage);
        params.put("rowCountPerPage", "" + 20);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    public List<MyAdvisory> getTotalList() {
        return totalList;
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestId) throws IOException {
        Gson gson = new Gson();
        if (requestId == 0) {
            try {
                List<MyAdvisory> data = gson.fromJson(response
                                .getString("dataList"),
                        new TypeToken<List<MyAdvisory>>() {
                        }.getType());
                totalList.addAll(data);
                // totalPage arrives as a string and is parsed here. A non-numeric value throws
                // NumberFormatException, which this catch does not cover.
                totalPager = Integer.parseInt(response.getString("totalPage"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
