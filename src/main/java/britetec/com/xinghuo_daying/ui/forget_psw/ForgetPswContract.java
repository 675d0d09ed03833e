/*
 * Declares the password-reset contract: the presenter sends the SMS code request and submits the
 * reset model, and the view learns of a successful reset through success.
 */
package britetec.com.xinghuo_daying.ui.forget_psw;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.RegisterModel;
import britetec.com.xinghuo_daying.model.SMSRequest;

interface ForgetPswContract {
    interface View extends BaseView {
        void success();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void postSubimt(RegisterModel model);
        abstract void sendSMS(SMSRequest request);
    }
}
