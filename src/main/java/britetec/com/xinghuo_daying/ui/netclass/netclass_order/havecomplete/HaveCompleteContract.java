/*
 * Pairs a view that receives a typed list of MyOrder entries, or an error code and message, with a
 * presenter base class whose one abstract operation requests order list data.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.havecomplete;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyOrder;

interface HaveCompleteContract {
    interface View extends BaseView {
        //返回HaveComplete列表
        void dataResponse(int type, List<MyOrder> myOrderList);

        @Override
        void onError(int code, String error);
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取全部订单数据
        abstract void loadOrderListData(int type,int pageSize);
    }
}
