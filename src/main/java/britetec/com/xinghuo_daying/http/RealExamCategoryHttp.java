/*
 * Loads the past-paper categories for the level type stored in AppHolder and parses the reply's
 * dataInfo array into paperYearTypes.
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
import britetec.com.xinghuo_daying.entity.PaperYearType;

/**
 * 真题备考获取分类数据
 */
public class RealExamCategoryHttp extends HttpRequest{
    public RealExamCategoryHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public ArrayList<PaperYearType> getPaperYearTypes() {
        return paperYearTypes;
    }

    /**
     * Null until a reply with request code 0 has been parsed.
     */
    private ArrayList<PaperYearType> paperYearTypes;

    /**
     * 根据levelType获取真题分类
     */
    public void request() {
        RequestParams params=new RequestParams();
        params.put("act", "matchedListByBookId");
        // The level type is read from AppHolder at call time, so the categories match the level
        // selected when the request is made.
        params.put("levelType", AppHolder.getInstance().getLevelType());
        postRequest("http://exam-api.example/phoneMobile.do" , params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if (requestCode==0){
            Gson gson=new Gson();
            try {
                // The array is read from dataInfo. Each success replaces the field, and a missing
                // key only prints the exception and leaves the field unchanged.
                paperYearTypes=gson.fromJson(response.getString("dataInfo"), new TypeToken<List<PaperYearType>>(){}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
}
