/*
 * Posts a like or unlike for a news comment with tag 5. On a tag-5 reply it stores the returned
 * "likeNum" count and "isLike" value. setLikeNum lets a caller change the stored count between
 * replies, and the next tag-5 reply overwrites it.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsMesLikeHttp extends HttpRequest {
    private int likeNum;
    private String isLike;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getIsLike() {
        return isLike;
    }

    public NewsMesLikeHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(String nmId, String userId, String isLike){
        RequestParams params=new RequestParams();
        params.put("act","newsMesLike");
        params.put("nmId",nmId);
        params.put("userId",userId);
        params.put("isLike",isLike);
        postRequest("http://app.example/phoneMobile.do",params,5);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int method) throws IOException {
        if(method==5){
            try {
                // likeNum is read first, so a reply missing "isLike" still updates the count but
                // leaves isLike with its previous value.
                likeNum=response.getInt("likeNum");
                isLike=response.getString("isLike");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
