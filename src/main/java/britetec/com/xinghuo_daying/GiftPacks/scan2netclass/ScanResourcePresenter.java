/*
 * A scan-resource presenter that registers as a network result listener but ignores every outcome.
 * Success, error, failure and lost connection all return without any effect.
 */
package britetec.com.xinghuo_daying.GiftPacks.scan2netclass;

import com.britetec.asynchttp.interf.INetResult;

public class ScanResourcePresenter extends ScanResourceContract.Presenter implements INetResult {
    @Override
    public void onRequestSuccess(int requestCode) {

    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {

    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }
}
