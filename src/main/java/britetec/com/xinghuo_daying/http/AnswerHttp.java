/*
 * Records one answer for the logged-in user. request sends the record id, cId, tId, the
 * correctness, the type and the delete flag, plus the current level type, under act signAnswerInfo
 * with tag 0. onRequestSuccess keeps nothing from the response.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class AnswerHttp extends HttpRequest
{
    public void request(String recordId, String cId, int isCorrect, String tId, int type, int isDel)
    {
        RequestParams params = new RequestParams();
        params.put("act", "signAnswerInfo");
        // The recordId argument goes out under the key "id".
        params.put("id", recordId);
        params.put("cId", cId);
        // isCorrect, type and isDel are sent as the ints given, and their values are not checked
        // here.
        params.put("isCorrect", isCorrect);
        params.put("tId", tId);
        params.put("type", type);
        params.put("levelType",AppHolder.getInstance().getLevelType());
        params.put("isDel", isDel);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        postRequest("http://app.example/phoneMobile.do", params, 0 );
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {

    }

    public AnswerHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }
}
