/*
 * Ties the order detail screen to its presenter: View gets one callback for each finished request,
 * and Presenter is the base the concrete presenter extends.
 */
package britetec.com.xinghuo_daying.ui.mine.order.detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.OrderDetail;

interface OrderDetailContract {

    interface View extends BaseView {

        void deleteOrder(OrderDetail detail);

        void cancelOrder(OrderDetail detail);

        void confirm(OrderDetail detail);

        void showDetail(OrderDetail detail);

        void returnOrder(OrderDetail detail);

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
