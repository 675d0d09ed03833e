/*
 * Makes the report screen's two network calls and hands the results back to the view through the
 * contract callbacks. Both subscriptions are added to mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.special.report;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class SpecialReportPresenter extends SpecialReportContract.Presenter {

    @Override
    void postSubmit(SPSubmitRequest request) {
        // Set before the call, so a refresh is flagged even when the submit fails.
        Config.FLAG_NEED_REFRESH = true;
        // A failed submit reaches the view's onError and leaves the report empty.
        mCompositeSubscription.add(ApiFactory.postSpecialPaper(request).subscribe(response -> {
                    mView.postSubmitSuccess(response);
                }, (Throwable e) -> {
                    mView.onError(-1, ErrorFormat.format(e));
                }
        ));
    }

    @Override
    void shareRequest(RequestShare requestShare) {
        // Share failures produce no view callback, so no share dialog appears.
        mCompositeSubscription.add(ApiFactory.share(requestShare)
                .subscribe(responseShare -> {
                    mView.shareSuccess(responseShare);
                }, throwable -> {

                }));
    }

    @Override
    public void onAttached() {

    }
}
