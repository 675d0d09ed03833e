/*
 * Fetches questions for one scanned code and one question type, keeping a separate AnswerBean list
 * per type. Several requests can therefore be made on the same instance and read afterwards. The
 * request code passed to postRequest equals questionType, and onRequestSuccess uses that code to
 * choose which of the four lists to fill. A list whose type has not been fetched stays null.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.AnswerBean;

public class GetQuestionsHttp extends HttpRequest {

    /**
     * Filled by replies with code 1. listYD, listFY and listXZ take codes 2, 3 and 4 the same way.
     */
    private List<AnswerBean> listTL;
    private List<AnswerBean> listYD;
    private List<AnswerBean> listFY;
    private List<AnswerBean> listXZ;

    public GetQuestionsHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public List<AnswerBean> getListTL() {
        return listTL;
    }

    public List<AnswerBean> getListYD() {
        return listYD;
    }

    public List<AnswerBean> getListFY() {
        return listFY;
    }

    public List<AnswerBean> getListXZ() {
        return listXZ;
    }

    //questionType 1听力   2阅读  3翻译   4选择
    public void request(String qrcodeId, int questionType) {
        RequestParams params = new RequestParams();
        params.put("act", "getQuestions");
        // userId is optional here and is omitted when AppHolder has no user.
        if (AppHolder.getInstance().getUser() != null) {
            params.put("userId", AppHolder.getInstance().getUser().getId());
        }
        params.put("qrcodeId", qrcodeId);
        params.put("questionType", questionType);
        // The type doubles as the request code. For example, questionType 3 posts with code 3 and
        // its reply lands in listFY. A type outside 1 to 4 builds the params but sends nothing.
        if (questionType==1) {
            postRequest("http://api.example/phoneMobile.do", params, 1);
        }else if (questionType==2){
            postRequest("http://api.example/phoneMobile.do", params, 2);
        }else if (questionType==3){
            postRequest("http://api.example/phoneMobile.do", params, 3);
        }else if (questionType==4){
            postRequest("http://api.example/phoneMobile.do", params, 4);
        }

    }

    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        // A single try covers every branch. A missing or malformed dataInfo for any type is
        // printed and leaves that type's list as it was. A code outside 1 to 4 changes nothing.
        try {
            if (what == 1) {
                listTL = (List) mGson.fromJson(response.getString("dataInfo"), new TypeToken<List<AnswerBean>>() {
                }.getType());
            } else if (what == 2) {
                listYD = (List) mGson.fromJson(response.getString("dataInfo"), new TypeToken<List<AnswerBean>>() {
                }.getType());
            } else if (what == 3) {
                listFY = (List) mGson.fromJson(response.getString("dataInfo"), new TypeToken<List<AnswerBean>>() {
                }.getType());
            }else if (what==4){
                listXZ = (List) mGson.fromJson(response.getString("dataInfo"), new TypeToken<List<AnswerBean>>() {
                }.getType());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
