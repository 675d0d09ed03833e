/*
 * Presenter for the about screen: it runs the version check and share requests and passes each
 * result to the view.
 */
package britetec.com.xinghuo_daying.ui.mine.help.about;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestShare;

public class AboutPresenter extends AboutContract.Presenter {

    @Override
    public void onAttached() {
    }

    void checkVersion(){
        // Errors are swallowed in both requests, so a failed call produces no view callback at
        // all.
        mCompositeSubscription.add(ApiFactory.checkVersion()
                .subscribe(version -> mView.version(version),
                        throwable -> {
                        })
        );
    }

    void getShare(){
        // The share request always sends the fixed type "13".
        mCompositeSubscription.add(ApiFactory.share(new RequestShare("13"))
                .subscribe(data -> mView.share(data),
                        throwable -> {
                        })
        );
    }
}
