/*
 * Runs the detail screen's two requests through ApiFactory and adds each subscription to
 * mCompositeSubscription. It forwards list data to listResponse and share results to shareSuccess.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.detail;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestShare;

public class FamousDetailPresenter extends FamousDetailContract.Presenter {
    /**
     * Codes passed to onError so the view can tell whether the share request or the list request
     * failed.
     */
    final int SHARE = 0;
    final int LIST = 1;

    @Override
    void loadList(String detailId) {
        mCompositeSubscription.add(ApiFactory.getFamousDetails("1", detailId).subscribe(
                listBaseModel -> {
                    mView.listResponse(listBaseModel.data);
                }, throwable -> {
                    mView.onError(LIST, throwable.toString());
                }));
    }

    @Override
    void toShare(RequestShare share) {
        mCompositeSubscription.add(ApiFactory.share(share).subscribe(
                shareRew -> {
                    mView.shareSuccess(shareRew);
                }, throwable -> {
                    mView.onError(SHARE, throwable.toString());
                }));
    }

    @Override
    public void onAttached() {

    }
}
