/*
 * Sends a course evaluation to the server as one form POST with act "poEvaluate". It carries the
 * user, product and order IDs, the review text and three scores. The reply is not parsed, so no
 * response data is stored on this object.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class EvaluateProductHttp extends HttpRequest {


    /**
     * This handler is empty, so no field is filled from the reply and the caller has nothing to
     * read back from this object.
     */
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {

    }

    public EvaluateProductHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    public void evaluateProduct(String userId,//用户id
                                String productId,//产品ID
                                String orderId,//报名订单ID
                                String content,//评论内容
                                String thinkingScore,//逻辑思维评分
                                String styleScore,//授课风格评分
                                String curriculumScore
                                //课程满意度评分
                                ) {
        // All seven arguments are put as strings, unchanged, under request code 0. No range or
        // format check is made on the three scores here.
        RequestParams params = new RequestParams();
        String act = "poEvaluate";
        params.put("act", act);
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("orderId", orderId);
        params.put("content", content);
        params.put("thinkingScore", thinkingScore);
        params.put("styleScore", styleScore);
        params.put("curriculumScore", curriculumScore);


        postRequest("http://api.study.example/phoneMobile.do", params, 0);
    }
}
