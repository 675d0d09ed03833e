/*
 * Requests the current user's practice history for the section stored in AppHolder and parses the
 * reply's dataList array into practiceHistoryBeanList.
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
import britetec.com.xinghuo_daying.bean.PracticeHistoryBean;

public class PracticeHistoryHttp extends HttpRequest {
    /**
     * Null until a reply with request code 0 has been parsed.
     */
    private List<PracticeHistoryBean> practiceHistoryBeanList;

    public PracticeHistoryHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public List<PracticeHistoryBean> getPracticeHistoryBeanList() {
        return practiceHistoryBeanList;
    }
    
    public void requestPracticeHistroty(){
        RequestParams params = new RequestParams();
        params.put("act", "sqHistoryList");
        params.put("section", AppHolder.getInstance().getLevelType());
        // getId is called on the stored user without a check, so a user must be set in AppHolder
        // before this runs.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        postRequest("http://exam-api.example/phoneMobile.do", params, 0);
    }
    
    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        final Gson gson=new Gson();
        if (requestCode==0){
            try {
                // Each success replaces the list rather than appending to it. If dataList is
                // missing, the exception is printed and the previous list stays.
                practiceHistoryBeanList=gson.fromJson(response.getString("dataList"), new TypeToken<List<PracticeHistoryBean>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
