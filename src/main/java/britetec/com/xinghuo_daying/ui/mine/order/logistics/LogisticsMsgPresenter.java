/*
 * Runs the two network calls for the logistics screen and hands their results to the view, keeping
 * each subscription in the inherited composite subscription.
 */
package britetec.com.xinghuo_daying.ui.mine.order.logistics;

import britetec.com.xinghuo_daying.ApiFactory;

public class LogisticsMsgPresenter extends LogisticsMsgContract.Presenter {

    void loadLogisticsMsg(String expressCode, String logisticsCodeNum) {
        mCompositeSubscription.add(ApiFactory.logistics("http://www.kuaidi100.com/query", expressCode, logisticsCodeNum)
                .subscribe(logisticsMessage -> {
                    // Tracking data reaches the view only when the reply's status field is 200;
                    // any other status is dropped without calling the view.
                    if (logisticsMessage.getStatus() == 200) {
                        mView.logisticsMsg(logisticsMessage.getData());
                    }
                }, throwable -> mView.onError(0, throwable.getMessage())));
    }

    @Override
    public void onAttached() {

    }


    /**
     * Errors use code 1 here and 0 in loadLogisticsMsg, so the view can tell which request failed.
     */
    void loadOrderDetail(String orderId) {
        mCompositeSubscription.add(ApiFactory.getOrderDetail(orderId)
                .subscribe(orderDetail -> mView.showDetail(orderDetail), throwable -> mView.onError(1, throwable.getMessage())));
    }
}
