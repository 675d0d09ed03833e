/*
 * Presenter class that RefundServiceFragment is typed with; it implements the contract's
 * order-list loader.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.refundservice;

public class RefundServicePresenter extends RefundServiceContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadOrderListData(int pageSize, int pageIndex) {

    }
}
