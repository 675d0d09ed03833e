/*
 * Forwards the answer sheet upload to TrainingReportHttp and turns its network callbacks into
 * success or error calls on the view.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.answercard;

import com.britetec.asynchttp.interf.INetResult;

import java.util.HashMap;

import britetec.com.xinghuo_daying.GiftPacks.http.TrainingReportHttp;

public class AnswerCardPresenter extends AnswerCardContract.Presenter implements INetResult {

    public TrainingReportHttp mTrainingReportHttp;

    /**
     * Creates the HTTP helper with this presenter as its result listener. addTrainingReport uses
     * it, so this must run first.
     */
    @Override
    protected void requestData() {
        super.requestData();
        mTrainingReportHttp = new TrainingReportHttp(getContext(), this);
    }

    public void addTrainingReport(String trainingId, HashMap<String, String> optionDetails, int seconds, int questionType) {
        mTrainingReportHttp.addTrainingReport(trainingId, optionDetails, seconds, questionType);
    }

    @Override
    public void onRequestSuccess(int apiCode) {
        // Only apiCode 0 is treated as the report call; other codes are ignored.
        if (apiCode == 0) {
            mView.addTrainingReportSucc();
        }
    }

    @Override
    public void onRequestFaild(String errorCode, String info) {
        mView.addTrainingReportError(errorCode, info);
    }

    /**
     * Both failure paths forward the error code and message in the same way.
     */
    @Override
    public void onRequestError(int apiCode, String errorCode, String info) {
        mView.addTrainingReportError(errorCode, info);

    }

    @Override
    public void onNoConnect() {

    }
}
