/*
 * Defines the refund-service screen's view and presenter contract: the presenter loads a page of
 * orders, and the view receives the resulting list or an error code with its message.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.refundservice;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyOrder;

interface RefundServiceContract {
    interface View extends BaseView {
        /**
         * Receives a loaded batch of orders together with an int type tag.
         */
        void dataResponse(int type ,List<MyOrder> results);
        void onError(int code, String message);
    }
    abstract class Presenter extends BasePresenter<View> {
        //获取订单列表
        abstract void loadOrderListData(int status, int pageIndex);
    }
}
