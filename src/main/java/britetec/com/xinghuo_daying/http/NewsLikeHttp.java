package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a like action for a news item with tag 4. On a tag-4 reply it copies the server's
 * "succeed", "isLike" and "likeType" values into fields that the getters return. Before any reply
 * the getters give null, null and 0.
 */
public class NewsLikeHttp extends HttpRequest {
    private String isSucc;
    private String isLike;
    private int likeType;

    public int getLikeType() {
        return likeType;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getIsSucc() {
        return isSucc;
    }

    public NewsLikeHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(String nId, String userId, String isLike,int likeType){
        RequestParams params=new RequestParams();
        params.put("act","newsLike");
        params.put("nId",nId);
        params.put("userId",userId);
        params.put("isLike",isLike);
        params.put("likeType",likeType);
        postRequest("http://app.example/phoneMobile.do",params,4);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        if(method==4){
            try {
                // The three reads run in order inside one try, so a reply missing "isLike" updates
                // isSucc but leaves isLike and likeType holding older values.
                isSucc=response.getString("succeed");
                isLike=response.getString("isLike");
                likeType=response.getInt("likeType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
