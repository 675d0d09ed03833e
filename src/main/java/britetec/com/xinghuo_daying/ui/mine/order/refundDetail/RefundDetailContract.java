/*
 * Pairs the refund-detail screen with its presenter: the view receives the fetched record through
 * detail(), and the presenter is bound to that view type.
 */
package britetec.com.xinghuo_daying.ui.mine.order.refundDetail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.RefundOrderDetail;

interface RefundDetailContract {
    interface View extends BaseView {
        void detail(RefundOrderDetail data);
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
