/*
 * Defines the MVP contract for the order detail screen. The view receives either a loaded MyOrder
 * or an error code and message, and the presenter declares a paged order load.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.orderdetail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyOrder;

interface NetClassOrderDetailContract {

    interface View extends BaseView {

        void dataResponse(int code, MyOrder msg);

        void onError(int code, String msg);

    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 请求数据
         */
        abstract void loadMyOrderData(int pageNo, int pageSize);

    }



}
