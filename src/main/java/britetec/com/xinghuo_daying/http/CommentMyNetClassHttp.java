/*
 * Posts one user's comment on the item with the given id to the shared endpoint under request code
 * 3. The success handler is empty, so nothing from the reply is stored and the caller gets no
 * result object from this class.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class CommentMyNetClassHttp extends HttpRequest{
    public CommentMyNetClassHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void commentMyNetClass(String id, String userId, String content) {
        RequestParams params = new RequestParams();
        params.put("act", "nveAdd");
        params.put("nvId", id);
        params.put("userId", userId);
        params.put("content", content);
        postRequest("http://mobile.example/phoneMobile.do", params,3);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {

    }
}
