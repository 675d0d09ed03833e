/*
 * Fetches the counts and hands them, or the error message, to the attached view; the subscription
 * is added to the base presenter's mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.mine.wrongcollecttion;

import britetec.com.xinghuo_daying.ApiFactory;

public class WrongCollectPresenter extends WrongCollectContract.Presenter {
    @Override
    public void onAttached() {

    }

    void loadSpCount() {
        mCompositeSubscription.add(
                ApiFactory.getSpValues()
                        .subscribe(data -> mView.loadSpCounts(data), throwable -> {
                            mView.onError(1, throwable.getMessage());
                        }));
    }
}
