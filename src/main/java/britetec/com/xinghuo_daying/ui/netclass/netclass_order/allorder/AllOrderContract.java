/*
 * Pairs the order screen's view, which receives a loaded order list with its start value or else
 * an error code and message, with an abstract presenter whose single method loads num orders from
 * start.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.allorder;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyOrder;

interface AllOrderContract {

    interface View extends BaseView {

        /**
         * 订单数据拉取请求成功
         *
         */
        void dataResponse(int start, List<MyOrder> orderList);


        /**
         * 发生错误
         */
        @Override
        void onError(int errorCode, String message);

    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 加载订单列表数据
         */
        abstract void loadOrderListData(final int start, int num);



    }
}
