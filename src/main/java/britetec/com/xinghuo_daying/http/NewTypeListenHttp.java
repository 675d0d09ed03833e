/*
 * Fetches the list of question types for the level type held in AppHolder and keeps it, parsed by
 * Gson, as NewTypeListen items. The one request sends tag 1, and the handler parses only replies
 * with that status, leaving the list null until one arrives.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.NewTypeListen;

public class NewTypeListenHttp extends HttpRequest {
    public NewTypeListenHttp(Context mContext,  INetResult mNetResult) {
        super(mContext, mNetResult);
    }

    //int currentPage:当前页
    private int currentPage = 1;
    //int rowCountPerPage:每页数据条数
    private int rowCountPerPage = 100;
    private ArrayList<NewTypeListen> newTypeListenList;

    public ArrayList<NewTypeListen> getNewTypeListenList() {
        return newTypeListenList;
    }

    public void requestNewTypeListen(){
        RequestParams params = new RequestParams();
        params.put("act","newQuestionsTypeList");
        params.put("levelType", AppHolder.getInstance().getLevelType());
        // currentPage and rowCountPerPage never change here, so every call asks for page 1 with up
        // to 100 rows, and entries beyond the first 100 are not fetched.
        params.put("currentPage",currentPage);
        params.put("rowCountPerPage",rowCountPerPage);
        postRequest("http://app-server.example/phoneMobile.do",params,1);
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        Gson gson = new Gson();
        switch (status) {
            case 1:
                try {
                    // The reply's dataInfo array is parsed into an ArrayList, which Gson builds
                    // for a List type; a missing dataInfo leaves the earlier list in place.
                    newTypeListenList = gson.fromJson(data.getString("dataInfo"),
                            new TypeToken<List<NewTypeListen>>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
