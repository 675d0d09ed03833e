/*
 * Sends the share request. On a result, it sets App's share type and part before passing the
 * response to the view's shareSuccess. onAttached has nothing to prepare.
 */
package britetec.com.xinghuo_daying.ui.sp_words;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.RequestShare;

public class WordCompletePresenter extends WordCompleteContract.Presenter {
    @Override
    public void onAttached() {

    }

    @Override
    void shareRequest(RequestShare reportData) {
        // The subscription is kept in mCompositeSubscription. The error callback is empty, so a
        // failed request reaches neither callback on the view.
        mCompositeSubscription.add(ApiFactory.share(reportData).subscribe(value -> {
            App.shareType = "报告";
            App.sharePart = "背单词";
            mView.shareSuccess(value);
        }, e -> {
            
        }));
    }
}
