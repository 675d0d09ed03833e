/*
 * Implements the completed-orders presenter contract; onAttached and loadOrderListData do no work
 * in this class.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.havecomplete;

public class HaveCompletePresenter extends HaveCompleteContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadOrderListData(int type, int uid) {

    }
}
