/*
 * Sends each order request through ApiFactory and passes the outcome to the view. A success goes
 * to the matching View callback, and a failure goes to onError with the call's type code and
 * message. Every subscription is added to mCompositeSubscription.
 */
package britetec.com.xinghuo_daying.ui.mine.order.detail;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.model.ReturnEntity;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {

    /**
     * Type codes passed to onError: delete 0, cancel 1, confirm 2 and load 4.
     */
    final int delete = 0;
    final int cancel = 1;
    final int confirm = 2;
    private int detail = 4;


    void deleteOrder(OrderDetail detail) {
        mCompositeSubscription.add(ApiFactory.deleteOrder(detail.getId()).subscribe(responseBody -> mView.deleteOrder(detail), throwable -> mView.onError(delete, throwable.getMessage())));
    }

    @Override
    public void onAttached() {

    }

    void cancelOrder(OrderDetail detail) {
        mCompositeSubscription.add(ApiFactory.cancelOrder(detail.getId()).subscribe(responseBody ->
        {
            // The status is set before the view callback, which sets it again on detail and also
            // on mOrder.
            detail.setOrderStatus(6);
            mView.cancelOrder(detail);
        }, throwable -> mView.onError(cancel, throwable.getMessage())));
    }

    void returnOrder(OrderDetail detail, ReturnEntity returnEntity) {
        mCompositeSubscription.add(ApiFactory.returnOrder(detail.getId(), returnEntity).subscribe(responseBody -> mView.returnOrder(detail), throwable -> mView.onError(cancel, throwable.getMessage())));
    }

    void confirm(OrderDetail detail) {
        mCompositeSubscription.add(ApiFactory.confirmOrder(detail.getId()).subscribe(responseBody -> {
            detail.setOrderStatus(4);
            mView.confirm(detail);
        }, throwable -> mView.onError(confirm, throwable.getMessage())));
    }

    void loadOrderDetail(String orderId) {
        // this.detail is needed because the lambda parameter named detail hides the field.
        mCompositeSubscription.add(ApiFactory.getOrderDetail(orderId).subscribe(detail -> mView.showDetail(detail), throwable -> mView.onError(this.detail, throwable.getMessage())));
    }


}
