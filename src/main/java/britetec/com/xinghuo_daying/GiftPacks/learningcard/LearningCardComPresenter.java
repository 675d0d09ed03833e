/*
 * Presenter for the confirm screen, which sends card-detail and activation requests through one
 * helper and routes the replies by request code.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningcard;

import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.GiftPacks.http.LearningCardHttp;

public class LearningCardComPresenter extends LearnCardComContract.Presenter implements INetResult {
    private LearningCardHttp learningCardHttp = new LearningCardHttp(getContext(), LearningCardComPresenter.this);

    @Override
    void ShowDescription(String code) {
        learningCardHttp.requestCardInfo(code);
    }

    @Override
    void Activate(String code, String address) {
        learningCardHttp.requestCardCom(code, address);
    }


    /**
     * Code 0 gives the view the card details and code 1 gives it the activation reply, while other
     * codes are dropped.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        if (requestCode == 0) {
            mView.onShowDescription(learningCardHttp.getLearnCardInfroBean());
        } else if (requestCode == 1) {
            mView.isActivate(learningCardHttp.getLearnCardComBean());
        }
    }

    /**
     * Errors only show a toast of errorInfo, and the view is not told.
     */
    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        UiUtil.showShortToast(getContext(), errorInfo);
    }

    /**
     * Failures and a lost connection are ignored, so the screen gets no callback.
     */
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }
}
