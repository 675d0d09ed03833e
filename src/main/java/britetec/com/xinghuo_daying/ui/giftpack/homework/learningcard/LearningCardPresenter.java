/*
 * Fetches a card's description from ApiFactory for the given code and hands the bean to the view.
 * Errors reach onError as code -1 with the throwable's message, and the subscription joins
 * mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.giftpacks.LearnCardInfroBean;

public class LearningCardPresenter extends LearnCardContract.Presenter {

    @Override
    void ShowDescription(String code) {
        mCompositeSubscription.add(ApiFactory.getActivateDesc(code)
                .subscribe(learnCardInfroBean -> mView.onShowDescription(learnCardInfroBean), throwable -> mView.onError(-1, throwable.getMessage())));

    }

    @Override
    public void onAttached() {

    }

}
