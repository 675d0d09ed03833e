/*
 * Submits an error report on a training item: the training type and id, a problem type and free
 * text. It also sends the AppHolder level type as the section and the current user's id. The post
 * uses request code 8 and the reply is not parsed, so the class holds no result.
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
 * 纠错
 */
public class CorrectionErrorHttp extends HttpRequest {
    public CorrectionErrorHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void correctionRequest(String trainingType, String trainingId,String problemType , String content ) {
        RequestParams params = new RequestParams();
        params.put("act", "feedbackRecord");
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("trainingType", trainingType);
        params.put("trainingId", trainingId);
        params.put("problemType", problemType);
        params.put("content", content);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        postRequest("http://mobile.example/phoneMobile.do", params, 8);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
    }
}
