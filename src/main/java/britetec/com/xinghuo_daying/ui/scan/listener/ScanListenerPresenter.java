/*
 * Fetches a word by id through ApiFactory, tracks the subscription in mCompositeSubscription, and
 * passes the result to wordResponse or code 1 to onError.
 */
package britetec.com.xinghuo_daying.ui.scan.listener;

import britetec.com.xinghuo_daying.ApiFactory;

public class ScanListenerPresenter extends ScanListenerContract.Presenter  {

    @Override
    public void onAttached() {

    }

    @Override
    void loadWord(String wordId) {
        mCompositeSubscription.add(ApiFactory.getListenWord(wordId).subscribe(res -> {
            mView.wordResponse(res);
        }, e -> {
            mView.onError(1, e.toString());
        }));
    }
}
