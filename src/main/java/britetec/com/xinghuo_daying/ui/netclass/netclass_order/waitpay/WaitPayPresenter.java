/*
 * Implements every step of the awaiting-payment contract as a no-op: attaching, loading orders,
 * paying, cancelling and deleting change no state and make no call back to the view.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitpay;

public class WaitPayPresenter extends WaitPayContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadOrderListData(int type, int limitTime) {

    }

    @Override
    void toPay(int maxPosition) {

    }


    @Override
    void cancleOrder(int maxPosition) {

    }

    @Override
    void deleteOrder(int maxPosition) {

    }
}
