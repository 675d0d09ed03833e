/*
 * Posts a request for the current user's achievement report and keeps the parsed result for later
 * reads. requestAchievementReport sends the form to the shared endpoint under tag 0. When a tag-0
 * response arrives, onRequestSuccess maps it to an AchievementReport, which getAchievementReport
 * then returns.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.AchievementReport;

public class AchievementReportHttp extends HttpRequest
{
    /**
     * Null until a tag-0 response has been parsed, and replaced by each later one.
     */
    private AchievementReport achievementReport;

    public AchievementReport getAchievementReport()
    {
        return achievementReport;
    }

    public void requestAchievementReport(String userId)
    {
        RequestParams params = new RequestParams();
        params.put("act", "achievementReport");
        params.put("userId", userId);
        // Asks for page 1 with a page size of 99999999, so a single response covers the report
        // without further paging.
        params.put("currentPage", 1);
        params.put("rowCountPerPage", 99999999);
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {
        Gson gson = new Gson();
        if(requestCode == 0)
        {
            // The whole response object is mapped here, not a nested member.
            achievementReport = gson.fromJson(jsonObject.toString(), new TypeToken<AchievementReport>()
            {}.getType());
        }
    }

    public AchievementReportHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }
}
