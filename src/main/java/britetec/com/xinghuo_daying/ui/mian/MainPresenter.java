/*
 * Looks up a scanned code on the server for a logged-in user and reports the result or a formatted
 * error to the view; a logged-out user is sent to login instead.
 */
package britetec.com.xinghuo_daying.ui.mian;

import com.prinoro.aspect.Login;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.utils.ErrorFormat;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class MainPresenter extends MainContract.Presenter {
    @Login
    void checkScan(String scanCode) {
        if (SpUtil.isLogin()) {
            // The subscription is added to mCompositeSubscription. Errors reach the view as
            // onError with code 0 and the message from ErrorFormat.
            mCompositeSubscription.add(ApiFactory.getScanData(scanCode)
                    .subscribe(scanData -> {
                        mView.checkScanSuccess(scanData);
                    }, e -> {
                        mView.onError(0, ErrorFormat.format(e));
                    }));
        }else{
           TRouter.go("login");
        }
    }

    @Override
    public void onAttached() {

    }
}
