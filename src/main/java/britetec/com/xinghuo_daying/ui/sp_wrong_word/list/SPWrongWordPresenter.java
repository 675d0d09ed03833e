/*
 * Fetches the wrong-word list from ApiFactory and passes it to the view; errors are dropped, and
 * the subscription is kept in mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.sp_wrong_word.list;

import britetec.com.xinghuo_daying.ApiFactory;

public class SPWrongWordPresenter extends SPWrongWordContract.Presenter {

    void getWrongWordList() {
        mCompositeSubscription.add(ApiFactory.getWrongWordList()
                .subscribe(words -> mView.loadWrongWordSuccess(words), e -> {}));
    }

    @Override
    public void onAttached() {

    }
}
