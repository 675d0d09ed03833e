/*
 * Requests questions for a period and question type, taking the user id and section from
 * AppHolder, and parses dataInfo into one InputBean. The request method is named getQuestions, but
 * it fills the bean rather than returning it. Read the bean with getInputBean after the reply.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.InputBean;

public class InputHttp extends HttpRequest {

    private InputBean mInputBean;
    public InputHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public InputBean getInputBean() {
        return mInputBean;
    }

    public void getQuestions(int period,int questionType){
        RequestParams params = new RequestParams();
        params.put("act","getQuestions");
        // Needs a user in AppHolder, because getUser() is used without a null check.
        params.put("userId",AppHolder.getInstance().getUser().getId());
        params.put("section",AppHolder.getInstance().getLevelType());
        params.put("questionType",questionType);
        params.put("period",period);
        // Code 0 is the only code handled below.
        postRequest("http://api.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson gson = new Gson();
        if (what==0){
            try {
                // Only JSONException is caught, which covers a missing dataInfo key. An exception
                // raised by Gson itself is not caught by this block and leaves the method.
                mInputBean = gson.fromJson(response.getString("dataInfo"), new TypeToken<InputBean>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
