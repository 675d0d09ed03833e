/*
 * Presenter for the scanned single-video player; attaching starts no requests.
 */
package britetec.com.xinghuo_daying.ui.giftpack.scan2netclass.singleviedeo;

public class ScanPlayerPresenter extends ScanPlayerContract.Presenter {

    @Override
    public void onAttached() {

    }
}
