/*
 * Posts a caller-built JSON string to the uploadAnswer action, which is given in the URL query
 * rather than as a form field. On success it parses dataInfo into an UploadBackBean held for the
 * getter.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.GiftPacks.bean.UploadBackBean;

public class UploadAnswerHttp extends HttpRequest {

    private UploadBackBean uploadBackBean;

    public UploadBackBean getUploadBackBean() {
        return uploadBackBean;
    }

    public UploadAnswerHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }


    public void request(String journaJsonParams) {
        // The string is handed to postRequest as is; request code 6 ties the reply to the case
        // below.
        postRequest("http://api.example/phoneMobile.do?act=uploadAnswer", journaJsonParams, 6);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 6:
                try {
                    // Parse failures are printed and leave uploadBackBean as it was.
                    uploadBackBean = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<UploadBackBean>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
