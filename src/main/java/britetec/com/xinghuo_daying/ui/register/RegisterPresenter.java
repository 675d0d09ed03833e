/*
 * Wraps the three registration calls from ApiFactory, adding each subscription to
 * mCompositeSubscription. sendSMS and postRegister report failures as onError(-1,
 * ErrorFormat.format(throwable)). checkUser only calls userExist on a successful response and
 * ignores errors.
 */
package britetec.com.xinghuo_daying.ui.register;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RegisterModel;
import britetec.com.xinghuo_daying.model.SMSRequest;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class RegisterPresenter extends RegisterContract.Presenter {
    @Override
    public void onAttached() {

    }

    /**
     * A successful send needs no view update, because the activity has already shown its toast.
     */
    void sendSMS(SMSRequest request) {
        mCompositeSubscription.add(ApiFactory.sendSms(request)
                .subscribe(body -> {

                }, throwable -> {
                    mView.onError(-1, ErrorFormat.format(throwable));
                }));
    }

    void postRegister(RegisterModel request) {
        mCompositeSubscription.add(ApiFactory.register(request)
                .subscribe(body -> {
                    mView.success();
                }, throwable -> {
                    mView.onError(-1, ErrorFormat.format(throwable));
                }));
    }

    /**
     * Any successful response is taken to mean the phone is registered, without inspecting the
     * body. An error leaves the view unchanged.
     */
    void checkUser(String phone) {
        mCompositeSubscription.add(ApiFactory.checkUser(phone)
                .subscribe(body -> {
                    mView.userExist();
                }, throwable -> {

                }));
    }
}
