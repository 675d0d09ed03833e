/*
 * Fetches and redeems coupons through ApiFactory. Each request's subscription is added to
 * mCompositeSubscription, and its result or error message is forwarded to the attached
 * CouponsContract.View.
 */
package britetec.com.xinghuo_daying.ui.mine.coupons;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestCoupons;

public class CouponsPresenter extends CouponsContract.Presenter {

    @Override
    public void onAttached() {
    }

    void refresh(boolean isUsed) {
        // The flag maps to list type 2 when isUsed is true and 1 otherwise. Offset 0 requests the
        // first page, whose total the view keeps for paging.
        mCompositeSubscription.add(ApiFactory.getCoupons(isUsed ? 2 : 1, 0)
                .subscribe(model -> mView.refresh(model),
                        e -> mView.onError(e.getMessage())));
    }

    void commit(String code) {
        // The redeemed coupons from the response go straight to the view's commit, which opens the
        // result screen.
        mCompositeSubscription.add(ApiFactory.drawCoupons(new RequestCoupons(1, code))
                .subscribe(model -> mView.commit(model),
                        e -> mView.onError(e.getMessage())));
    }

    /**
     * start is the number of coupons already listed, the offset of the next page.
     */
    void loadMore(boolean isUsed, int start) {
        mCompositeSubscription.add(ApiFactory.getCoupons(isUsed ? 2 : 1, start)
                .subscribe(model -> mView.loadMore(model.data),
                        e -> mView.onError(e.getMessage())));
    }
}
