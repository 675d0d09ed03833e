/*
 * Defines the callbacks the pay screen receives from its presenter: order detail, a payment order
 * to launch together with the channel flag, redeem success, code verification success and the
 * server-side payment status.
 */
package britetec.com.xinghuo_daying.ui.mine.pay;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.model.PayStatus;
import britetec.com.xinghuo_daying.model.WetChatResult;

interface PayContract {
    interface View extends BaseView{
        void orderDetail(OrderDetail orderDetail);
        void resultPay(WetChatResult so,boolean bAlPay);
        void redeem();
        void payStatus(PayStatus data);
        void verRedeem();
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
