/*
 * Implements the logistics presenter contract; onAttached and loadDeliverInfo do no work here, so
 * this class never triggers dataResponse.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.logisticsmsg;

public class LogisticsMsgPresenter extends LogisticsMsgContract.Presenter {


    @Override
    public void onAttached() {

    }

    @Override
    void loadDeliverInfo(int uid, int orderId) {

    }
}
