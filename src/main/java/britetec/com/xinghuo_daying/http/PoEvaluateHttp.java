/*
 * Submits a product evaluation as a multipart POST. The action goes in the URL query, the text and
 * three integer scores go in the form, and any number of image streams are sent as parts. The user
 * id comes from AppHolder, and the reply is not parsed here.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

/**
 * 描   述：发表评论
 */
public class PoEvaluateHttp extends HttpRequest {

    public PoEvaluateHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void request(String productId, String podId, String content, int thinkingScore, int styleScore, int curriculumScore, List<InputStream> cpmImgeList) {
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        params.put("podId", podId);
        params.put("content", content);
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("thinkingScore", thinkingScore);
        params.put("styleScore", styleScore);
        params.put("curriculumScore", curriculumScore);
        // A null or empty list sends no image parts; otherwise the streams become parts named
        // poImge0, poImge1 and so on, in list order.
        if (cpmImgeList != null && cpmImgeList.size() > 0) {
            for (int i = 0; i < cpmImgeList.size(); i++) {
                InputStream cpmImage = cpmImgeList.get(i);
                params.put("poImge" + (0 + i), cpmImage);
            }
        }
        // Forces a multipart body even when no streams were added, so the text fields use the same
        // encoding either way.
        params.setForceMultipartEntityContentType(true);
        postRequest("http://app.example/phoneMobile.do?act=anPoEvaluate", params, 0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
    }

}
