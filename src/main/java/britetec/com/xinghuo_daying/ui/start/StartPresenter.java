/*
 * Fetches the start info and passes it to the view. Errors are dropped, which leaves
 * StartActivity's 5-second fallback to move on.
 */
package britetec.com.xinghuo_daying.ui.start;

import britetec.com.xinghuo_daying.ApiFactory;

public class StartPresenter extends StartContract.Presenter {

    @Override
    void getInfo() {

        mCompositeSubscription.add(ApiFactory.getStartInfo().subscribe(info -> {
            mView.getInfoSuccess(info);
        }, (Throwable e) -> {
        }));
    }

    @Override
    public void onAttached() {

    }
}
