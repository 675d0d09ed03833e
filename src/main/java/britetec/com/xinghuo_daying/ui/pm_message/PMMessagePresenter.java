/*
 * Sends the entity through ApiFactory.postPMMessage and keeps the subscription in
 * mCompositeSubscription. Success calls the view's getPMMesage and ignores the response body.
 * Failure calls onError with type 1 and the throwable's message.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.PmEntity;

public class PMMessagePresenter extends PMMessageContract.Presenter {
    @Override
    public void onAttached() {

    }

    void postPMMessage(PmEntity entity) {
        mCompositeSubscription.add(ApiFactory.postPMMessage(entity).subscribe(responseBody -> mView.getPMMesage(), throwable -> mView.onError(1, throwable.getMessage())));

    }

    void getPMMessage() {

    }
}
