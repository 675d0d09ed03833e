/*
 * Declares the MVP pair for the awaiting-payment order screen. The view receives loaded order
 * lists tagged with a type, per-order pay, cancel and delete replies keyed by a position, and
 * errors tagged with a type. The presenter is bound to that view through BasePresenter and offers
 * the matching requests.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitpay;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyOrder;

interface WaitPayContract {
    interface View extends BaseView {
        void dataResponse(int type, List<MyOrder> myOrderList);

        void toPayResponse(int maxPosition, String response);

        void cancleResponse(int maxPosition, String response);

        void deleteResponse(int maxPosition, String response);

        @Override
        void onError(int type, String msg);
    }

    abstract class Presenter extends BasePresenter<View>  {
        abstract void loadOrderListData(int type,int limitTime);

        abstract void toPay(int maxPosition);

        abstract void cancleOrder(int maxPosition);

        abstract void deleteOrder(int maxPosition);

    }

}
