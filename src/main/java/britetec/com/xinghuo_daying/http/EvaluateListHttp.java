/*
 * Loads product evaluations 20 per page and accumulates them in evaluateListNew, which
 * getEvaluateList returns. firstRequest restarts at page 1 with a fresh list. nextPage advances
 * and sends only while currentPage does not exceed the totalPage from the last reply.
 * onRequestSuccess appends each page for request code 0.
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

import britetec.com.xinghuo_daying.entity.Evaluate;

public class EvaluateListHttp extends HttpRequest {


    private int currentPage = 1;
    private int rowCountPerPage = 20;
    /**
     * Holds only the most recently parsed page. Callers see the accumulated list in
     * evaluateListNew instead.
     */
    private List<Evaluate> evaluateList;
    private int totalPage;
    /**
     * Replaced by firstRequest and appended to by each reply. It is the object getEvaluateList
     * hands out.
     */
    private List<Evaluate> evaluateListNew = new ArrayList<>();

    public EvaluateListHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public List<Evaluate> getEvaluateList() {
        return evaluateListNew;
    }

    public void requestEvaluateList(String productId) {
        RequestParams params = new RequestParams();
        params.put("act", "networtEvaluate");
        params.put("productId", productId);
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 0);
    }

    public void firstRequest(String productId) {
        currentPage = 1;
        evaluateListNew = new ArrayList<Evaluate>();
        requestEvaluateList(productId);
    }

    public void nextPage(String productId) {
        currentPage++;
        // With totalPage 5, successive calls fetch pages 2 through 5. A further call sets
        // currentPage to 6 and sends nothing. Before the first reply, totalPage is 0, so nothing
        // is sent.
        if (currentPage <= totalPage) {
            requestEvaluateList(productId);
        }

    }

    public boolean isHasMore() {
        // Returns false once the last page is reached, for example currentPage 5 of 5.
        return currentPage < totalPage;
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode)
            throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 0:
                try {
                    // totalPage is stored before dataList is parsed, so it is updated even when
                    // the list key is missing.
                    totalPage = jsonObject.getInt("totalPage");
                    evaluateList = gson.fromJson(
                            jsonObject.getString("dataList"),
                            new TypeToken<List<Evaluate>>() {
                            }.getType());
                    // Appends the page to the accumulated list rather than replacing it.
                    evaluateListNew.addAll(evaluateList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }
}
