/*
 * Wraps each payment-screen server call in a subscription. Results go to the matching view
 * callback, and errors go to onError with a per-call code: 0 for detail, 1 for pay, 2 for the code
 * check and 3 for redeem.
 */
package britetec.com.xinghuo_daying.ui.mine.pay;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Redeem;

public class PayPresenter extends PayContract.Presenter {

    @Override
    public void onAttached() {
    }

    void loadOrderDetail(String orderId){
        mCompositeSubscription.add(ApiFactory.getOrderDetail(orderId)
                .subscribe(body -> mView.orderDetail(body),
                e -> mView.onError(0, e.getMessage())));
    }

    void pay(String orderId,boolean bAlPay){
        // The channel is sent as 1 for Alipay and 2 for WeChat. bAlPay is passed back to resultPay
        // so it knows which SDK to launch.
        mCompositeSubscription.add(ApiFactory.pay(orderId,bAlPay?1:2)
                .subscribe(body -> mView.resultPay(body,bAlPay),
                e -> mView.onError(1, e.getMessage())));
    }

    void redeem(Redeem redeem){
        mCompositeSubscription.add(ApiFactory.redeem(redeem)
                .subscribe(body -> mView.redeem(),
                e -> mView.onError(3, e.getMessage())));
    }

    void verRedeem(String productId, String code) {
        mCompositeSubscription.add(ApiFactory.verRedeem(productId,code)
                .subscribe(body -> mView.verRedeem(),
                e -> mView.onError(2, e.getMessage())));
    }

    void payStatus(String orderId) {
        // Errors from this call are dropped, so a failed status check shows no message.
        mCompositeSubscription.add(ApiFactory.payStatus(orderId)
                .subscribe(body -> mView.payStatus(body),
                e -> {

                }));
    }
}
