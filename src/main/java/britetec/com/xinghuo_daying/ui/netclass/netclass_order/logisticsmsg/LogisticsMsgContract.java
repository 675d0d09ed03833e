/*
 * Pairs a view that receives one DeliverInfo result, or an error code and message, with a
 * presenter base class whose one abstract call requests delivery tracking from two int arguments.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.logisticsmsg;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.DeliverInfo;

interface LogisticsMsgContract {
    interface View extends BaseView {
        //返回物流信息
        void dataResponse(int type, DeliverInfo infos);

        @Override
        void onError(int code, String error);
    }

    abstract class Presenter extends BasePresenter<View> {

        //获取物流轨迹
        abstract void loadDeliverInfo(int orderId, int returned);
    }
}
