/*
 * Registration screen that collects a phone number, a password and an SMS code, and calls
 * RegisterPresenter to check the phone, send the code and register. Typing an 11-character phone
 * triggers a server check. If the presenter reports the user exists, a notice shows and the code
 * button is disabled. The code button starts a 60-second countdown held in mCountDownSubscription,
 * which both userExist(false) and onDestroy consult. The password is MD5-hashed before it leaves
 * the screen, and several actions are reported through SensorsUtils.
 */
package britetec.com.xinghuo_daying.ui.register;

import android.content.Intent;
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
import britetec.com.xinghuo_daying.databinding.ActivityRegisterBinding;
import britetec.com.xinghuo_daying.model.RegisterModel;
import britetec.com.xinghuo_daying.model.SMSRequest;
import britetec.com.xinghuo_daying.utils.MD5Utils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.TextUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class RegisterActivity extends BaseActivity<RegisterPresenter, ActivityRegisterBinding> implements RegisterContract.View {
    /**
     * Null until the first countdown starts. Once it is unsubscribed, the code button may be
     * re-enabled.
     */
    private Subscription mCountDownSubscription;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewBinding.tlRegister.setExit(v -> finish());
        mViewBinding.tlRegister.setTitle("注册");

        mViewBinding.setImage(mViewBinding.ivCheckPassword);

        mViewBinding.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly 11 characters query the server. Any other length hides the notice
                // and may re-enable the code button.
                if (s.toString().length() > 0 && s.toString().length() == 11) {
                    mPresenter.checkUser(s.toString());
                } else {
                    userExist(false);
                }
            }
        });

        mViewBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tracks writeCode every time the field reaches 4 characters, so deleting and
                // retyping reports it again.
                if (s.length() == 4) {
                    sensorsClick("writeCode");
                }
            }
        });

    }


    /**
     * Result code 6 carries the typed phone back to the caller under "phone".
     */
    public void goLogin(View view) {
        setResult(6, new Intent().putExtra("phone", mViewBinding.etPhoneNum.getText().toString()));
        finish();
    }

    /**
     * The icon's selected state mirrors visibility: selected means the password is shown as plain
     * text.
     */
    public void changePswShow(View view) {
        if (mViewBinding.ivCheckPassword.isSelected()) {
            mViewBinding.ivCheckPassword.setSelected(false);
            //设置EditText文本为隐藏的
            mViewBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mViewBinding.ivCheckPassword.setSelected(true);

            mViewBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        //切换后将EditText光标置于末尾
        int position = mViewBinding.etPassword.getText().toString().length();
        mViewBinding.etPassword.setSelection(position);
    }

    public void countDown(View view) {
        sensorsClick("getCode");
        String phone = mViewBinding.etPhoneNum.getText().toString();
        // Invalid numbers stop here, before any SMS is sent or any countdown starts.
        if (!TextUtil.isValidMobileNo(phone)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        sendSMS(phone);
        // interval emits 0 to 59 and map turns these into 60 down to 1, one per second starting
        // immediately. The button is disabled on subscribe, before the first tick, and onCompleted
        // restores it.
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
                        Log.e("error", e.getMessage());
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mViewBinding.tvGetCode.setText(aLong + "秒后重新获取");
                    }
                });
    }

    private void sendSMS(String phone) {
        SMSRequest request = new SMSRequest();
        request.setPhone(phone);
        // Type 1 is sent with every SMS request from this screen.
        request.setType(1);
        mPresenter.sendSMS(request);
        // The toast appears as soon as the request is issued, not on server success. Failures
        // reach onError through the presenter.
        ToastUtil.show("验证码已发送");
    }

    public void performRegister(View view) {
        String account = mViewBinding.etPhoneNum.getText().toString();
        String password = mViewBinding.etPassword.getText().toString();
        String code = mViewBinding.etCode.getText().toString();
        // Only emptiness is checked here. The phone format is validated only in countDown.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            ToastUtil.show("请将信息填写完整");
            return;
        }
        // Only the MD5Utils result of the password goes into RegisterModel.
        password = MD5Utils.getMD5String(password);
        sensorsClick("signUpClick");
        mPresenter.postRegister(new RegisterModel(account, password, code));
    }

    private void sensorsClick(String key) {
        SensorsUtils.sensorsTrack(key, new JSONObject());
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void success() {
        ToastUtil.show("注册成功");
        // The registration event is reported before the screen closes.
        SensorsUtils.sensorsRegister();
        finish();
    }

    @Override
    public void userExist() {
        userExist(true);
    }

    /**
     * When the user does not exist, the code button is re-enabled only if no countdown is running,
     * so editing the phone mid-countdown cannot enable it early.
     */
    private void userExist(boolean isExist) {
        if (isExist) {
            mViewBinding.llCheckNum.setVisibility(View.VISIBLE);
            mViewBinding.tvGetCode.setEnabled(false);
        } else {
            mViewBinding.llCheckNum.setVisibility(View.GONE);
            mViewBinding.tvGetCode.setEnabled(mCountDownSubscription == null || mCountDownSubscription.isUnsubscribed());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch the binding after the activity is
        // destroyed.
        if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
            mCountDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
