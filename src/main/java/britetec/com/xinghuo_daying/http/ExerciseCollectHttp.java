/*
 * Adds a practice item to the user's collection, or removes it, by posting act
 * "sqCollectionRecord" with request code 5. Eight public wrappers each fix two codes and delegate
 * to collectOrCancleRequst. The trainingType codes are "1" listening, "2" reading, "3" translation
 * and "4" writing, as the wrappers' doc comments pair them, and operType is "1" to collect or "0"
 * to cancel. The user ID and level type are read from AppHolder at call time, so getUser() must
 * return a user whenever any wrapper runs.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class ExerciseCollectHttp extends HttpRequest {

    public ExerciseCollectHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    /**
     * Empty or null trainingId, questionId and optionId are left out of the request instead of
     * being sent. For example, collectWriteCollectRequest("12") posts trainingId=12 with no
     * questionId or optionId key. trainingType and operType are always put.
     */
    public void collectOrCancleRequst(String trainingType, String trainingId, String questionId, String optionId, String operType) {
        RequestParams params = new RequestParams();
        String act = "sqCollectionRecord";
        params.put("act", act);
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("trainingType", trainingType);
        if (!TextUtils.isEmpty(trainingId)) {
            params.put("trainingId", trainingId);
        }
        if (!TextUtils.isEmpty(questionId)) {
            params.put("questionId", questionId);
        }
        if (!TextUtils.isEmpty(optionId)) {
            params.put("optionId", optionId);
        }
        params.put("operType", operType);
        postRequest("http://api.study.example/phoneMobile.do", params, 5);
    }

    /**
     * 听力收藏,的网络请求
     *
     * @param trainingId 练习记录ID
     * @param questionId 题目ID
     * @param optionId   课程选项ID
     */
    public void collectListenCollectRequest(String trainingId, String questionId, String optionId) {
        collectOrCancleRequst("1", trainingId, questionId, optionId, "1");
    }

    /**
     * 阅读收藏的网络请求
     */
    public void collectReadCollectRequest(String trainingId, String questionId, String optionId) {
        collectOrCancleRequst("2", trainingId, questionId, optionId, "1");
    }

    /**
     * 取消阅读收藏的网络请求
     */
    public void cancleReadCollectRequest(String trainingId, String questionId, String optionId) {
        collectOrCancleRequst("2", trainingId, questionId, optionId, "0");
    }

    /**
     * 写作收藏的网络请求
     */
    public void collectWriteCollectRequest(String trainingId) {
        // Writing and translation items are identified by trainingId alone, and the empty question
        // and option IDs passed here are dropped by the shared method.
        collectOrCancleRequst("4", trainingId, "", "", "1");
    }

    /**
     * 翻译收藏的网络请求
     */
    public void collectTransCollectRequest(String trainingId) {
        collectOrCancleRequst("3", trainingId, "", "", "1");
    }

    /**
     * 取消翻译收藏的网络请求方法
     */
    public void cancleTransCollectRequest(String trainingId) {
        collectOrCancleRequst("3", trainingId, "", "", "0");
    }

    /**
     * 取消写作收藏的网络请求方法
     */
    public void cancleWriteCollectRequest(String trainingId) {
        collectOrCancleRequst("4", trainingId, "", "", "0");
    }

    /**
     * 取消听力收藏的网络请求
     */
    public void cancleListenCollectRequest(String trainingId, String questionId, String optionId) {
        collectOrCancleRequst("1", trainingId, questionId, optionId, "0");
    }


    /**
     * Only code 5, the one collectOrCancleRequst posts with, is acted on, and only by printing a
     * line to standard output; no result is kept.
     */
    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        if (requestCode == 5) {
            System.out.println("成功了");
        }
    }
}
