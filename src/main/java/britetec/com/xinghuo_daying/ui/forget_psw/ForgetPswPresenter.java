/*
 * Sends the SMS and password-reset requests through ApiFactory and holds each subscription in
 * mCompositeSubscription. A failure from either call reaches the view's onError with code -1 and a
 * formatted message, and only a successful reset calls success.
 */
package britetec.com.xinghuo_daying.ui.forget_psw;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RegisterModel;
import britetec.com.xinghuo_daying.model.SMSRequest;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class ForgetPswPresenter extends ForgetPswContract.Presenter {
    @Override
    void sendSMS(SMSRequest request) {
        mCompositeSubscription.add(ApiFactory
                .sendSms(request)
                .subscribe(stringResultBean -> {

                }, throwable -> {
                    mView.onError(-1, ErrorFormat.format(throwable));
        }));
    }

    @Override
    void postSubimt(RegisterModel model) {
        mCompositeSubscription.add(ApiFactory
                .forGetPsw(model)
                .subscribe(okHttpResultBean -> {
                    mView.success();
                }, throwable -> {
                    mView.onError(-1, ErrorFormat.format(throwable));
                }));
    }

    @Override
    public void onAttached() {

    }
}
