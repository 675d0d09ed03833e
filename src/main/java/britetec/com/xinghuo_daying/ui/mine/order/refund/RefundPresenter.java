/*
 * Submits a refund request and reports back: any reply calls the view's refund callback, and a
 * failure passes its message to onError with code 0.
 */
package britetec.com.xinghuo_daying.ui.mine.order.refund;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RefundOrder;

public class RefundPresenter extends RefundContract.Presenter {

    @Override
    public void onAttached() {

    }


    public void refund(RefundOrder order) {
        mCompositeSubscription.add(ApiFactory.applyRefundOrder(order)
                .subscribe(responseBody -> mView.refund(), throwable -> mView.onError(0, throwable.getMessage())));
    }
}
