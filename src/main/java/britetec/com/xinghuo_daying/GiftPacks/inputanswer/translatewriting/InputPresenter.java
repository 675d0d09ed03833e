/*
 * Loads questions for the translation input screen and reports the outcome to the view.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer.translatewriting;

import com.britetec.asynchttp.interf.INetResult;

import britetec.com.xinghuo_daying.GiftPacks.http.InputHttp;

/**
 * 翻译被动  输入
 */

public class InputPresenter extends InputContract.Presenter implements INetResult {

    private InputHttp mTraslateInputHttp;

    /**
     * Must run before getQuestions, because the helper it creates is the one getQuestions calls.
     */
    @Override
    protected void requestData() {
        super.requestData();
        mTraslateInputHttp = new InputHttp(getContext(), this);
    }

    public void getQuestions(int qrcodeId, int questionType) {
        mTraslateInputHttp.getQuestions(qrcodeId, questionType);
    }

    /**
     * requestCode is ignored here, so any success stores the helper's InputBean as data and
     * notifies the view.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        setData(mTraslateInputHttp.getInputBean());
        mView.getQuestionsSucc();
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        mView.getQuestionsError(errorCode, errorInfo);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        mView.getQuestionsError(errorNo, errorMessage);
    }

    /**
     * A missing connection is reported to the view as a question error with empty code and
     * message.
     */
    @Override
    public void onNoConnect() {
        mView.getQuestionsError("", "");
    }
}
