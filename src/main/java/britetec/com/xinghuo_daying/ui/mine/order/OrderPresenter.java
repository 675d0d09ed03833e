/*
 * Drives the order list screen: each method calls one ApiFactory order endpoint, adds the
 * subscription to mCompositeSubscription, and hands the result or error message to mView. refresh
 * always asks for page 0, while loadMore passes the caller's page number; both pass the position
 * argument through unchanged. The cancel and confirm handlers change the local Order's status
 * before telling the view, so a redraw of the row at the given position already shows the new
 * status.
 */
package britetec.com.xinghuo_daying.ui.mine.order;

import okhttp3.ResponseBody;

import rx.functions.Action1;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.ReturnEntity;

public class OrderPresenter extends OrderContract.Presenter {

    /**
     * Codes passed as the first argument of mView.onError so the view can tell which action
     * failed: delete is 0, cancel is 1 and confirm is 2.
     */
    final int delete = 0;
    final int cancel = 1;
    final int confirm = 2;

    public void refresh(int position) {
        // refresh hands the whole result to the view, while loadMore hands over only its data
        // field.
        mCompositeSubscription.add(ApiFactory.getOrder(position, 0).subscribe(entityHttpResult -> {
            mView.refresh(entityHttpResult);
        }, error -> {
            mView.onError(error.getMessage());
        }));
    }

    public void loadMore(int position, int pageNum) {
        mCompositeSubscription.add(ApiFactory.getOrder(position, pageNum).subscribe(entityHttpResult -> {
            mView.loadMore(entityHttpResult.data);
        }, error -> {
            mView.onError(error.getMessage());
        }));
    }

    void deleteOrder(Order mOrder, int position) {
        mCompositeSubscription.add(ApiFactory.deleteOrder(mOrder.getId()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                mView.deleteOrder(position);
            }
        }, error -> {
            mView.onError(delete, error.getMessage());
        }));
    }

    void cancelOrder(Order mOrder, int position) {
        mCompositeSubscription.add(ApiFactory.cancelOrder(mOrder.getId()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                // The row's Order is changed in place to status 6 before the view is told, so a
                // redraw at that position shows the new status without reloading the list.
                mOrder.setOrderStatus(6);
                mView.cancelOrder(position);
            }
        }, error -> {
            mView.onError(cancel, error.getMessage());
        }));
    }

    void returnOrder(Order mOrder, ReturnEntity entity, int position) {
        mCompositeSubscription.add(ApiFactory.returnOrder(mOrder.getId(), entity).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                mView.returnOrder(position, entity);
            }
        }, error -> {
            mView.onError(cancel, error.getMessage());
        }));
    }

    void confirm(int type, Order mOrder, int position) {
        mCompositeSubscription.add(ApiFactory.confirmOrder(mOrder.getId()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                // A type of 1 sets status 5, and any other type sets 4.
                mOrder.setOrderStatus(type == 1 ? 5 : 4);
                mView.confirm(position);
            }
        }, error -> {
            mView.onError(confirm, error.getMessage());
        }));

    }

    @Override
    public void onAttached() {

    }
}
