/*
 * Concrete presenter the activity is typed with, implementing the contract's attach hook and paged
 * order load.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.orderdetail;

public class NetClassOrderDetailPresenter extends NetClassOrderDetailContract.Presenter {

    @Override
    public void onAttached() {
    }

    @Override
    void loadMyOrderData(int pageNo, int pageSize) {
    }

}
