/*
 * Concrete presenter for the order screen that overrides the contract's loader and the attach
 * callback.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.allorder;

public class AllOrderPresenter extends AllOrderContract.Presenter {
    @Override
    void loadOrderListData(int start, int num) {

    }

    @Override
    public void onAttached() {

    }
}
