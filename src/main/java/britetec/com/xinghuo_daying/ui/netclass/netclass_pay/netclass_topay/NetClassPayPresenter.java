/*
 * Runs each checkout request through ApiFactory and sends the result to the view, holding every
 * subscription in mCompositeSubscription. Successes map to orderId, wxResponse, aliResponse or
 * exchangeResult, and failures go to onError with a code naming the request.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_topay;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.ExchangeBody;
import britetec.com.xinghuo_daying.model.RequestOrder;

public class NetClassPayPresenter extends NetClassPayContract.Presenter {

    /**
     * The activity passes this value as the type argument of loadWxResponseData.
     */
    public int DEFAULT = 0;

    @Override
    public void onAttached() {
        
    }

    @Override
    void loadWxResponseData(int type, String orderId) {
        // Channel 2 requests WeChat parameters; the type argument is not used, and wxResponse
        // always receives 0.
        mCompositeSubscription.add(ApiFactory.pay(orderId, 2)
                .subscribe(wetChatResult -> {
                    mView.wxResponse(0, wetChatResult);
                },e -> {
                    mView.onError(0, e.getMessage());
                }));
    }

    @Override
    void loadAliPayData(String orderId) {
        // Channel 1 requests Alipay parameters through the same endpoint and result type.
        mCompositeSubscription.add(ApiFactory.pay(orderId, 1)
                .subscribe(wetChatResult -> {
                    mView.aliResponse(wetChatResult);
                },e -> {
                    mView.onError(0, e.getMessage());
                }));
    }

    @Override
    void obtainOrderId(RequestOrder order) {
        mCompositeSubscription.add(ApiFactory.putOrder(order)
                .subscribe(data -> {
                    mView.orderId(data);
                },e -> {
                    // Error codes: 0 for payment-parameter requests, 1 for order creation, 2 for
                    // redeeming.
                    mView.onError(1, e.getMessage());
                }));
    }

    @Override
    void exchange(ExchangeBody body) {
        mCompositeSubscription.add(ApiFactory.exchange(body)
                .subscribe(data -> {
                    mView.exchangeResult();
                },e -> {
                    mView.onError(2, e.getMessage());
                }));
    }
}
