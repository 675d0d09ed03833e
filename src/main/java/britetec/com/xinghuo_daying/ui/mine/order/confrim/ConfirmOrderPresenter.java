/*
 * Sends order requests through ApiFactory and routes each outcome to the attached view. Every
 * subscription is added to the inherited mCompositeSubscription. confirmOrder reports to success
 * and placeAnOrder to placeOrder; their failures reach onError with codes 0 and 1 respectively, so
 * the view can tell which call failed.
 */
package britetec.com.xinghuo_daying.ui.mine.order.confrim;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.ResponseOrder;

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {

    void confirmOrder(RequestOrder requestOrder) {
        mCompositeSubscription.add(ApiFactory.confirmOrder(requestOrder)
                .subscribe(confirmOrder -> mView.success(confirmOrder),
                        throwable -> mView.onError(0, throwable.getMessage())));
    }

    void placeAnOrder(RequestOrder requestOrder) {
        mCompositeSubscription.add(ApiFactory.putOrder(requestOrder)
                .subscribe(order -> mView.placeOrder(order),
                        throwable -> mView.onError(1, throwable.getMessage())));
    }

    @Override
    public void onAttached() {

    }
}
