/*
 * Pairs the address screen's callbacks for add, edit and load results with an abstract presenter
 * bound to that view through BasePresenter. Each view callback gets an int code and its result.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.edit_address;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Address;

interface EditAddressContract {
    interface View extends BaseView {
        void addAddressResult(int code,String result);

        void editAddressResult(int code,String result);

        void addressData(int code, Address result);

        @Override
        void onError(int code,String error);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadAddressList(int code, int what);

        abstract void loadAddResult(int code, int what);

        abstract void loadEditResult(int code, int what);

    }

}
