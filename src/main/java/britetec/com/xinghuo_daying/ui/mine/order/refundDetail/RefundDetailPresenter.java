/*
 * Fetches one refund record by id and passes it to the view's detail(); on failure it passes the
 * error message to onError with request code 0.
 */
package britetec.com.xinghuo_daying.ui.mine.order.refundDetail;

import britetec.com.xinghuo_daying.ApiFactory;

public class RefundDetailPresenter extends RefundDetailContract.Presenter {


    @Override
    public void onAttached() {

    }

    void loadDetail(String id) {
        mCompositeSubscription.add(ApiFactory.getRefundOrder(id)
                .subscribe(data -> mView.detail(data),
                e -> mView.onError(0, e.getMessage())));
    }
}
