/*
 * Presenter for the awaiting-receipt screen, with a no-argument constructor and the contract's
 * load hook.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.waitreceive;

public class WaitReceivePresenter extends WaitReceiveContract.Presenter {

    public WaitReceivePresenter() {
    }

    @Override
    void loadOrderListData(int tag, int type) {

    }

    @Override
    public void onAttached() {

    }

}
