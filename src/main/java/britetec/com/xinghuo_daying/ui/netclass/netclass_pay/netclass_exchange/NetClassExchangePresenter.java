/*
 * Sends ncId and code through ApiFactory.checkCode and adds the subscription to
 * mCompositeSubscription. Success passes the response body's toString() to dataResponse, and
 * failure passes the error message to onError, both with code 0.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_exchange;

import britetec.com.xinghuo_daying.ApiFactory;

public class NetClassExchangePresenter extends NetClassExchangeContract.Presenter {
    String result;
    final int DEFAULT = 0;
    @Override
    void loadResultData(String ncId, String code) {
        mCompositeSubscription.add(ApiFactory.checkCode(ncId,code).subscribe(responseBody -> {
            mView.dataResponse(DEFAULT,responseBody.toString());
        },error->{
            mView.onError(DEFAULT,error.getMessage());
        }));
    }

    @Override
    public void onAttached() {

    }
}
