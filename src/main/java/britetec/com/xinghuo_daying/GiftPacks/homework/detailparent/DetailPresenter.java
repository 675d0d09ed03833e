/*
 * Sends the detail screen's three requests to a QuestionDetailHttp helper and routes its callbacks
 * back to the View. Each request is matched by a type code: 0 for the detail, 1 for saving answers
 * and 2 for fetching saved answers. On success the presenter first stores the helper's parsed bean
 * with setData and then notifies the View. Both result callbacks do nothing once the View is gone.
 * requestData must run before loadDetail, saveHistory or getHistory, because it creates the helper
 * they call.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.detailparent;

import android.util.Log;

import com.britetec.asynchttp.interf.INetResult;

import java.util.HashMap;

import britetec.com.xinghuo_daying.GiftPacks.http.QuestionDetailHttp;

public class DetailPresenter extends DetailContract.Presenter implements INetResult {
    private static final String TAG = "DetailPresenter";
    private QuestionDetailHttp mQuestionDetailHttp;
    @Override
    protected void requestData() {
        super.requestData();
        // The helper reports back to this presenter as its INetResult, so every response arrives
        // in the callbacks below.
        mQuestionDetailHttp=new QuestionDetailHttp(getContext(),this);
    }

    public void loadDetail(String ac, String trainingId) {
        mQuestionDetailHttp.request(ac,trainingId);
    }

    /**
     * 保存答案
     * @param trainingId
     * @param optionMap key 问题ID  value 选中的选项
     * @param duration
     * @param questionType
     */
    public void saveHistory(String trainingId, HashMap<String, String> optionMap, int duration,int questionType){
        mQuestionDetailHttp.saveHistory(trainingId,optionMap,duration,questionType);
    }

    /**
     * 获取答案
     * @param trainingId
     */
    public void getHistory(String trainingId){
        mQuestionDetailHttp.getHistory(trainingId);
    }





    @Override
    public void onRequestSuccess(int type) {
        if (mView==null){
            return;
        }
        if (type==0){//获取详情
            // Stored before the View is told, so the data is already set when loadDetailSucc runs.
            setData(mQuestionDetailHttp.getQuestionDetailBean());
            mView.loadDetailSucc();

        }else if (type==1){//保存答案
            mView.saveHistorySucc();
        }else if (type==2){//获取答案
            setData(mQuestionDetailHttp.getHistoryBean());
            mView.getHistorySucc();
        }
    }

    @Override
    public void onRequestError(int i, String errorNo, String errorMessage) {
        if (mView==null){
            return;
        }
        if (i==0){//获取详情
            mView.loadDetailFail(errorNo,errorMessage);
        }else if (i==1){//保存答案
            mView.saveHistoryError(errorNo,errorMessage);
        }else if (i==2){//获取答案
            mView.getHistoryError(errorNo,errorMessage);
        }
    }

    /**
     * Only logged; no View callback follows this failure.
     */
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        Log.e(TAG, errorNo+":"+errorMessage);
    }

    @Override
    public void onNoConnect() {
        mView.onNoConnect("请检查网络");
        Log.e(TAG,"没有网络连接");
    }
}
