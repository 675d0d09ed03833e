/*
 * Presenter for the code-entry screen, which looks up card details through the learning-card
 * helper.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningcard;

import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.GiftPacks.http.LearningCardHttp;

public class LearningCardPresenter extends LearnCardContract.Presenter implements INetResult {
    private LearningCardHttp learningCardHttp = new LearningCardHttp(getContext(), LearningCardPresenter.this);

    @Override
    void ShowDescription(String code) {
        learningCardHttp.requestCardInfo(code);
    }

    /**
     * Only code 0 reaches the view, and the bean may be null, which the view treats as a wrong
     * code.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        if (requestCode == 0){
            mView.onShowDescription(learningCardHttp.getLearnCardInfroBean());
        }
    }

    /**
     * Errors show a toast of errorInfo, while the failure and no-connection handlers below do
     * nothing.
     */
    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        UiUtil.showShortToast(getContext(), errorInfo);
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }
}
