/*
 * Concrete presenter for the player screen; its data request only defers to the base class.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass.singleviedeo;

public class ScanPlayerPresenter extends ScanPlayerContract.Presenter {

    @Override
    protected void requestData() {
        super.requestData();
    }
}
