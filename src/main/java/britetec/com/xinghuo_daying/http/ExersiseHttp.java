/*
 * Fetches the user's exercise overview with act "querySqExerciseInfo" and keeps the reply's
 * "dataInfo" part as an ExersiseBean. The caller starts with requestExersise and reads
 * getExersiseBean after a successful reply. Until then the getter returns null.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.ExersiseBean;

public class ExersiseHttp extends HttpRequest {

    /**
     * This is null until a code-0 reply is parsed, and each later reply replaces it.
     */
    private ExersiseBean exersiseBean;

    public ExersiseBean getExersiseBean() {
        return exersiseBean;
    }


    public ExersiseHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void requestExersise() {
        RequestParams params = new RequestParams();
        String act = "querySqExerciseInfo";
        params.put("act", act);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        postRequest("http://api.study.example/phoneMobile.do", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 0) {
            // Parse failures are not swallowed here. Any exception, such as a missing "dataInfo"
            // key or malformed JSON, is rethrown wrapped in IOException, as the method signature
            // allows.
            try {
                exersiseBean = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<ExersiseBean>() {
                }.getType());
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }
}
