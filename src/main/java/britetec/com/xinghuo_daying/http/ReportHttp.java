/*
 * Loads the current user's practice report history of a given type from the phone service. request
 * posts act historyExaminationRecord with the user id and type under code 1. onRequestSuccess
 * parses the dataInfo array of that reply into Report objects held in reports.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.Report;

public class ReportHttp extends HttpRequest {


    public ReportHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    private List<Report> reports;

    public List<Report> getReports() {
        return reports;
    }

    /**
     * 练习报告
     *
     * @param type
     */
    public void request(int type) {
        // Expects AppHolder to hold a user, since its id and level type are read directly.
        RequestParams params = new RequestParams();
        params.put("act", "historyExaminationRecord");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("type", type);
        // Type 1 is sent without levelType. Any other type, for example 2, adds the user's own
        // level type rather than the AppHolder level.
        if (type != 1) {
            params.put("levelType", AppHolder.getInstance().getUser().getLevelType());
        }
        // Only page 1 is requested, with a page size of 99999999 rows, so any history up to that
        // size comes back in one reply.
        params.put("currentPage", 1);
        params.put("rowCountPerPage", 99999999);
        postRequest("http://service.example/phoneMobile.do", params, 1);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1:
                try {
                    reports = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<List<Report>>() {}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
