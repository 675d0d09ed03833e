/*
 * Runs the password, SMS-send, SMS-check and phone-change requests for the account-safety screens,
 * adding each subscription to mCompositeSubscription and reporting back to the attached view. A
 * failure in any of them only shows the error message as a toast.
 */
package britetec.com.xinghuo_daying.ui.mine.help.safe;

import okhttp3.ResponseBody;

import rx.functions.Action1;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.ChangePhone;
import britetec.com.xinghuo_daying.model.ChangePwd;
import britetec.com.xinghuo_daying.model.SMSRequest;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ChangePwdPresenter extends ChangePwdContract.Presenter {

  public void change(ChangePwd pwd){
    mCompositeSubscription.add(ApiFactory.changePwd(pwd)
            .subscribe(responseBody -> mView.success(), throwable -> {
              ToastUtil.show(throwable.getMessage());
            })
    );
  }

  public void sendSMS(String phone){
    // The number 5 here matches the string "5" that confirmSms passes to checkSMS, so sending and
    // checking use the same value.
    mCompositeSubscription.add(ApiFactory.sendSms(new SMSRequest(phone, 5))
            .subscribe(responseBody -> mView.success(), throwable -> {
              ToastUtil.show(throwable.getMessage());
            })
    );
  }

  public void confirmSms(String phone,String code){
    mCompositeSubscription.add(ApiFactory.checkSMS(phone,"5",code)
            .subscribe(new Action1<ResponseBody>() {
              @Override
              public void call(ResponseBody responseBody) {
                // Hands back the code the user typed, not anything read from the response body.
                mView.confirm(code);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
              }
            })
    );
  }

  public void changePhone(ChangePhone phone){
    mCompositeSubscription.add(ApiFactory.changePhone(phone)
            .subscribe(new Action1<ResponseBody>() {
              @Override
              public void call(ResponseBody responseBody) {
                // The view is told first, then a logout request is fired whose result and errors
                // are both ignored, so the view's confirm runs whether or not logout succeeds.
                mView.confirm("");
                mCompositeSubscription.add(ApiFactory.logout()
                        .subscribe(responseBody1 -> { }, throwable -> { })
                );
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                ToastUtil.show(throwable.getMessage());
              }
            })
    );
  }

  @Override
  public void onAttached() {

  }

}
