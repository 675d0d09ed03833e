/*
 * Presenter for the delivery-address screen. DEFAULT is the value the activity passes as the page
 * when it first loads the list.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.select_address;

public class DeliveryAddressPresenter extends DeliveryAddressContract.Presenter {

    public int DEFAULT = 0 ;
    @Override
    void loadAddressListData(int currentPager, int requestType) {


    }

    @Override
    void setDefaultAddress() {

    }

    @Override
    void deleteAddress() {

    }


    @Override
    public void onAttached() {

    }


}
