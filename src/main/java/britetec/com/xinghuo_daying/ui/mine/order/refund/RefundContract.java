/*
 * Declares the single success callback for a refund request and ties BasePresenter to that View.
 */
package britetec.com.xinghuo_daying.ui.mine.order.refund;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface RefundContract {
    interface View extends BaseView {
        void refund();
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
