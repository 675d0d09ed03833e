/*
 * Presenter class that WaitDeliverFragment is typed with; it implements the contract's order-list
 * loader.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitdeliver;

public class WaitDeliverPresenter extends WaitDeliverContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadOrderListData(int status, int pageIndex) {

    }
}
