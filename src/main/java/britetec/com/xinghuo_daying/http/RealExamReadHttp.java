/*
 * Fetches the reading sections of one past paper, identified by id, and parses the reply's
 * dataInfo array into sectionReads.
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

import britetec.com.xinghuo_daying.entity.SectionRead;

/**
 * 获取真题备考的阅读
 */
public class RealExamReadHttp extends HttpRequest{
  

    public RealExamReadHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public ArrayList<SectionRead> getSectionReads() {
        return sectionReads;
    }

    /**
     * Null until a reply with request code 0 has been parsed, and replaced by each later one.
     */
    private ArrayList<SectionRead> sectionReads;

    /**
     * 根据id获取阅读数据
     */
    public void request(String id) {
        RequestParams params=new RequestParams();
        params.put("act", "readListByMId");
        // Only the action name and this id are sent, with no user or level information.
        params.put("id", id);
        postRequest( "http://exam-api.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if (requestCode==0){
            Gson gson=new Gson();
            try {
                // If dataInfo is absent, the exception is printed and sectionReads keeps its
                // previous value.
                sectionReads=gson.fromJson(response.getString("dataInfo"), new TypeToken<List<SectionRead>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
