/*
 * Screen for resetting a password with a phone number, an SMS code and a new password. countDown
 * checks the phone number, asks the presenter to send a code and runs a 60-second countdown on the
 * get-code button. postSubmit checks that all three fields are filled, hashes the password with
 * MD5 and submits it. The presenter answers through success, which closes the screen, or onError,
 * which shows the message. Analytics events are sent when get-code is tapped and when the code
 * field reaches four characters.
 */
package britetec.com.xinghuo_daying.ui.forget_psw;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityForgetPswBinding;
import britetec.com.xinghuo_daying.model.RegisterModel;
import britetec.com.xinghuo_daying.model.SMSRequest;
import britetec.com.xinghuo_daying.utils.MD5Utils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.TextUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ForgetPswActivity extends BaseActivity<ForgetPswPresenter, ActivityForgetPswBinding> implements ForgetPswContract.View {
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private Subscription mCountDownSubscription;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewBinding.tlForgetPsw.setExit(view -> finish());
        mViewBinding.tlForgetPsw.setTitle("忘记密码");
        mViewBinding.setImage(mViewBinding.ivCheckPassword);
        mViewBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes exactly 4, so deleting a character and
                // retyping it sends the event again.
                if (s.length() == 4) {
                    sensorsClick("writeCode");
                }
            }
        });
    }

    /**
     * The icon's selected state tracks visibility: selected means the password is shown as plain
     * text, unselected means it is masked.
     */
    public void changePswShow(View view) {
        if (mViewBinding.ivCheckPassword.isSelected()) {
            mViewBinding.ivCheckPassword.setSelected(false);
            mViewBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mViewBinding.ivCheckPassword.setSelected(true);
            mViewBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation switch.
        mViewBinding.etPassword.setSelection(mViewBinding.etPassword.getText().toString().length());
    }

    public void countDown(View view) {
        // Tracked before validation, so taps with an invalid number are also recorded.
        sensorsClick("getCode");
        String phone = mViewBinding.etPhoneNum.getText().toString();
        if (!TextUtil.isValidMobileNo(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        sendSMS(phone);
        // interval emits 0 to 59, and take(60) completes after the sixtieth tick. map turns each
        // tick into seconds left, so 0 shows "60" and 59 shows "1"; onCompleted then restores the
        // button.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(60)
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mViewBinding.tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        mViewBinding.tvGetCode.setEnabled(true);
                        mViewBinding.tvGetCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here.
                        Log.e("error", e.getMessage());
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mViewBinding.tvGetCode.setText(aLong + "秒后重新获取");
                    }
                });
    }

    private void sensorsClick(String clickResult) {
        SensorsUtils.sensorsTrack(clickResult, new JSONObject());
    }

    private void sendSMS(String phoneNo) {
        SMSRequest request = new SMSRequest();
        request.setPhone(phoneNo);
        request.setType(2);
        mPresenter.sendSMS(request);
        // The toast appears as soon as the request is handed to the presenter, not when the server
        // replies; failures show up later through onError.
        ToastUtil.show("验证码已发送");
    }

    public void postSubmit(View view) {
        String phone = mViewBinding.etPhoneNum.getText().toString();
        String psw = mViewBinding.etPassword.getText().toString();
        String code = mViewBinding.etCode.getText().toString();
        // Only emptiness is checked here; the phone format is not checked again on submit.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw) || TextUtils.isEmpty(code)) {
            ToastUtil.show("请将信息填写完整");
            return;
        }
        // The password is sent as its MD5 hash, not as typed.
        psw = MD5Utils.getMD5String(psw);
        mPresenter.postSubimt(new RegisterModel(phone, psw, code));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void success() {
        ToastUtil.show("修改成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it no longer updates the views after the activity is
        // destroyed.
        if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
            mCountDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
