/*
 * Declares the callbacks the logistics screen gives its presenter: one receives tracking entries,
 * the other a fetched order detail; the abstract Presenter only ties BasePresenter to this View.
 */
package britetec.com.xinghuo_daying.ui.mine.order.logistics;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.LogisticsMessage;
import britetec.com.xinghuo_daying.model.OrderDetail;

interface LogisticsMsgContract {
    interface View extends BaseView {
        void logisticsMsg(List<LogisticsMessage.DataBean> list);
        void showDetail(OrderDetail orderDetail);
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
