/*
 * Fetches the selected paper from ApiFactory and passes it to paperResponse, or reports failures
 * through onError with code 0. The subscription is kept in mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.assorted.detail;

import britetec.com.xinghuo_daying.ApiFactory;

public class AssortedPresenter extends AssortedContract.Presenter {

    @Override
    public void onAttached() {

    }


    @Override
    void loadSelectedPaper() {
        mCompositeSubscription.add(ApiFactory.getSelectedPaper()
                .subscribe(data -> mView.paperResponse(data)
                        , throwable -> mView.onError(0, throwable.toString())));
    }
}
