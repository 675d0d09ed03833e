/*
 * Runs the two mine-tab requests through ApiFactory, keeps each subscription in
 * mCompositeSubscription and passes the results to the view. Failures go to onError with code 1
 * for the user info and code 2 for the self-test papers.
 */
package britetec.com.xinghuo_daying.ui.mine;

import britetec.com.xinghuo_daying.ApiFactory;

/**
 * Loads what the mine page shows: the user's info and the self-test papers.
 */
public class MinePresenter extends MineContract.Presenter {

    @Override
    public void onAttached() {

    }

    void loadUserInfo() {
        mCompositeSubscription.add(ApiFactory.getUserInfo()
                .subscribe(user -> mView.changeUserInfo(user), throwable -> mView.onError(1, throwable.getMessage())));
    }

    void getSelfPapers() {
        mCompositeSubscription.add(ApiFactory.getSelfPapers()
                .subscribe(data -> mView.evaluationDataSuc(data), throwable -> mView.onError(2, throwable.getMessage())));
    }
}
