/*
 * The view receives either the redeem response or an error, each with an int code. The presenter
 * exposes one request that takes the class id and the code.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_exchange;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface NetClassExchangeContract {
    interface View extends BaseView {
        void dataResponse(int code,String result);
        @Override
        void onError(int code,String error);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadResultData(String ncId,String code);
    }

}
