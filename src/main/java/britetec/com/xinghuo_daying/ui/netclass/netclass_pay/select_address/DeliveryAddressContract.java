/*
 * Defines the MVP pair for the delivery-address screen. The View receives the loaded address list
 * and the outcome flags of setting a default or deleting. The Presenter, bound to that View
 * through BasePresenter, offers loading, default-setting and deleting.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.select_address;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ReceiveAddress;

interface DeliveryAddressContract {

    interface View extends BaseView {

        void dataResponse(int requestType,List<ReceiveAddress> addressList);

        void defaultResult(String flag);

        void deleteResult(String flag);

        @Override
        void onError(int requestType, String errorMsg);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadAddressListData(int currentPager,int requestType);

        abstract void setDefaultAddress(); //设置默认地址

        abstract  void deleteAddress(); //删除地址
    }
}
