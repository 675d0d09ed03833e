/*
 * Concrete presenter for the address screen: onAttached and all three loaders have empty bodies
 * and hold no state.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.edit_address;

public class EditAddressPresenter extends EditAddressContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadAddressList(int code, int what) {

    }

    @Override
    void loadAddResult(int code, int what) {

    }

    @Override
    void loadEditResult(int code, int what) {

    }

}
