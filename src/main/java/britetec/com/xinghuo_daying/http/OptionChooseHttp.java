/*
 * Uploads one answer to a choice question with tag 0. It sends the caller's ids, subject type,
 * answer text and the isCorrect and isDel flags, plus the user id and level type from AppHolder.
 * The success handler keeps nothing from the reply. request reads the user from AppHolder
 * directly, without the login check that NewWordsAddHttp makes.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

/**
 * 选择题选项上传
 * 
 */
public class OptionChooseHttp extends HttpRequest {
    public OptionChooseHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(String nqptId,String nqtpId,String subjectType,String answer,int isCorrect,int isDel){
        RequestParams params=new RequestParams();
        params.put("act","npSignDoRecord");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("nqptId",nqptId);
        params.put("nqtpId",nqtpId);
        params.put("subjectType",subjectType);
        params.put("nqptId",nqptId);
        params.put("answer",answer);
        params.put("isCorrect",isCorrect);
        params.put("isDel",isDel);
        params.put("levelType", AppHolder.getInstance().getLevelType());

        postRequest("http://app.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {

    }
}
