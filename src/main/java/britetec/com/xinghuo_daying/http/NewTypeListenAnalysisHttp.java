/*
 * Fetches the analysis entries for one question part, identified by nqptId, at the level type held
 * in AppHolder. The handler parses the reply's dataInfo array with Gson into a list of
 * NewTypeListenAnalysis that the caller reads through getAnalysisList after a status 0 reply.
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
import britetec.com.xinghuo_daying.entity.NewTypeListenAnalysis;

public class NewTypeListenAnalysisHttp extends HttpRequest {


    public NewTypeListenAnalysisHttp(Context mContext,  INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    private List<NewTypeListenAnalysis> analysisList;


    public List<NewTypeListenAnalysis> getAnalysisList() {
        return analysisList;
    }

    public void requestAnalysis(String nqptId){
        RequestParams params = new RequestParams();
        params.put("act","getQuestionTAnalysis");
        params.put("nqptId",nqptId);
        // Sent with every request, so the same nqptId can return different analysis entries at
        // different levels.
        params.put("levelType",  AppHolder.getInstance().getLevelType());
        postRequest("http://app-server.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        Gson gson=new Gson();
        switch (status){
            case 0:
                try {
                    // A missing dataInfo throws before the assignment, so the field keeps its
                    // earlier list and stays null on the first failed reply.
                    analysisList=gson.fromJson(data.getString("dataInfo"),new TypeToken<List<NewTypeListenAnalysis>>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
