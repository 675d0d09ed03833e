/*
 * A concrete full-screen player presenter whose requestData only calls the base implementation.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass.FullScreenVideoPlayer;

public class FullScreenPlayerPresenter extends FullScreenPlayerContract.Presenter {

    @Override
    protected void requestData() {
        super.requestData();
    }
}
