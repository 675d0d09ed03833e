/*
 * Defines the contract between the awaiting-receipt order screen and its presenter. The view gets
 * a loaded order list or an error text tagged with a request code, and the presenter loads a list
 * for a request code and status.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitreceive;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyOrder;

interface WaitReceiveContract {
    interface View extends BaseView {

        void dataResponse(int requestCode, List<MyOrder> products);

        @Override
        void onError(int requestCode, String error);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadOrderListData(int requestCode, int status);

    }
}
