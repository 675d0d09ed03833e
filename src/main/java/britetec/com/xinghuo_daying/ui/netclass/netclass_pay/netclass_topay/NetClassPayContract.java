/*
 * Pairs the checkout screen with its presenter: the presenter creates orders, fetches WeChat or
 * Alipay payment parameters and redeems codes, then reports each result or error back through the
 * View callbacks.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_topay;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ExchangeBody;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.ResponseOrder;
import britetec.com.xinghuo_daying.model.WetChatResult;

public interface NetClassPayContract {

    interface View extends BaseView {

        void orderId(ResponseOrder data);
        void wxResponse(int type, WetChatResult result);
        void aliResponse(WetChatResult result);
        void exchangeResult();

        /**
         * The type tells which request failed.
         */
        void onError(int type, String message);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void obtainOrderId(RequestOrder order);
        abstract void loadWxResponseData(int type, String orderId);
        abstract void loadAliPayData(String orderId);
        abstract void exchange(ExchangeBody body);
    }
}
