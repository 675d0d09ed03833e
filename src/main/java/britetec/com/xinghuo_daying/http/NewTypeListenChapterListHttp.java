/*
 * Fetches the chapter (topic) list for one question type and nqtpId at the level type held in
 * AppHolder. A status 0 reply has its dataInfo array parsed by Gson into the list that
 * getNewTypeListenChapterList returns, and the reply is logged before parsing.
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
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;

public class NewTypeListenChapterListHttp extends HttpRequest {
    public NewTypeListenChapterListHttp(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }
    private ArrayList<NewTypeListenChapter> newTypeListenChapterList;

    public ArrayList<NewTypeListenChapter> getNewTypeListenChapterList() {
        return newTypeListenChapterList;
    }

    public void requestChapterList(String type,String nqtpId){
        RequestParams params = new RequestParams();
        params.put("act","nqPapersTopicByType");
        params.put("type",type);
        params.put("nqtpId",nqtpId);
        // The level type comes from global app state, so the result changes with the level the
        // user has chosen.
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://app-server.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        Gson gson = new Gson();
        switch (status) {
            case 0:
                try {
                    Log.d("nqPapersTopicByType",data.toString());
                    // The token asks for a List while the field is an ArrayList; the assignment
                    // works because Gson builds an ArrayList for a List type.
                    newTypeListenChapterList = gson.fromJson(data.getString("dataInfo"),
                            new TypeToken<List<NewTypeListenChapter>>(){}.getType());
                } catch (JSONException e) {
                    // When dataInfo is missing, the field keeps the list from the last good reply.
                    e.printStackTrace();
                }
                break;
        }
    }

}
