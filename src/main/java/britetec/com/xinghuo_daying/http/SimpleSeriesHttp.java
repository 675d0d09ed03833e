/*
 * Loads listening data from the phone service in two steps: a scanned code yields a series, and an
 * id yields its sections. requestSimpleData posts under code 115 and requestSubject under code
 * 116. onRequestSuccess routes each reply by that code into simpleSeries or sections, which the
 * getters then expose.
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

import britetec.com.xinghuo_daying.entity.SectionListen;
import britetec.com.xinghuo_daying.entity.SimpleSeries;

/**
 * 扫码获取听力组的列表的信息
 */
public class SimpleSeriesHttp extends HttpRequest {

    private SimpleSeries simpleSeries;
    private List<SectionListen> sections;

    public SimpleSeries getSimpleSeries() {
        return simpleSeries;
    }

    public List<SectionListen> getSections() {
        return sections;
    }

    public SimpleSeriesHttp(Context mContext, INetResult mInetResult) {
        super(mContext, mInetResult);
    }

    /**
     * 扫码获取听力组的列表的信息
     *
     * @param code
     */
    public void requestSimpleData(String code) {
        RequestParams params = new RequestParams();
        // Asks for page 1 with up to 9999 rows, so one reply carries the series list.
        params.put("act", "JListenByQrCode");
        params.put("currentPage", 1);
        params.put("rowCountPerPage", 9999);
        params.put("code", code);
        postRequest("http://service.example/phoneMobile.do", params, 115);
    }

    /**
     * 按 id 获取听力分段列表
     *
     * @param id
     */
    public void requestSubject(String id) {
        RequestParams params = new RequestParams();
        params.put("act", "getMpById");
        params.put("id", id);
        postRequest("http://service.example/phoneMobile.do", params, 116);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {

        Gson gson = new Gson();
        switch (requestCode) {
            case 115:
                // The whole reply, not a sub-field, is mapped onto SimpleSeries, so that class
                // mirrors the full response. toString throws no JSONException, which is why no try
                // block is needed here.
                simpleSeries = gson.fromJson(jsonObject.toString(), new TypeToken<SimpleSeries>() {}.getType());
                break;
            case 116:
                try {
                    // A missing dataInfo is caught and logged, leaving sections at its earlier
                    // value, which is null before any success.
                    sections = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<List<SectionListen>>() {}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
