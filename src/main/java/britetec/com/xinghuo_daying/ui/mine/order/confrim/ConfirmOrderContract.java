/*
 * Declares the presenter–view pair for order confirmation: the view receives a confirmed order or
 * a placed order, and the presenter base binds to that view.
 */
package britetec.com.xinghuo_daying.ui.mine.order.confrim;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.ResponseOrder;

interface ConfirmOrderContract {

    interface View extends BaseView {

        void success(ConfirmOrder confirmOrder);

        void placeOrder(ResponseOrder order);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
