/*
 * Sends the activation request through ApiFactory and keeps the subscription in
 * mCompositeSubscription. Any response counts as success and reports true, while an error reports
 * -1 with the throwable's message.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.giftpacks.ActivateCode;

public class LearningCardComPresenter extends LearnCardComContract.Presenter {
    @Override
    void Activate(ActivateCode activateCode) {
        mCompositeSubscription.add(ApiFactory.activateCode(activateCode, "1")
                .subscribe(responseBody -> mView.isActivate(true), throwable -> mView.onError(-1, throwable.getMessage())));

    }

    @Override
    public void onAttached() {

    }
}
