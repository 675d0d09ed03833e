/*
 * Second step of changing the account phone: the user enters a new number, gets an SMS code for it
 * and submits. countDown validates the number, asks ChangePwdPresenter to send the SMS and runs a
 * 60-second button countdown; success then enables the next button. The next button sends the old
 * phone, the first step's code, the new phone and the new code to changePhone, and confirm clears
 * the local session and opens the login route.
 */
package britetec.com.xinghuo_daying.ui.mine.help.safe;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import com.prinoro.apt.Extra;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.databinding.ActivityChangeNewPhoneBinding;
import britetec.com.xinghuo_daying.model.ChangePhone;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.TextUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class NewPhoneActivity extends BaseActivity<ChangePwdPresenter, ActivityChangeNewPhoneBinding>
        implements ChangePwdContract.View {

  private String mPhone;
  /**
   * Keyed to code, the same key ChangePhoneActivity puts when it routes here.
   */
  @Extra("code")
  public String mCode;
  /**
   * Set from the phone field on each code-button tap, before validation; the next button submits
   * this value rather than the field's current text, and it stays null until the first tap.
   */
  private String newPhone;
  private Subscription mCountDownSubscription;

  @Override
  public int getLayoutId() {
    return R.layout.activity_change_new_phone;
  }

  @Override
  public void initView() {
    mViewBinding.header.setTitle("修改手机号");
    mViewBinding.header.setExit(v -> onBackPressed());

    mPhone = SpUtil.getUser().getPhone();

    mViewBinding.tvFaAuthCode.setOnClickListener(v -> {
      newPhone = mViewBinding.etPhoneCode.getText().toString().trim();
      countDown((TextView) v,newPhone);
    });
    mViewBinding.tvNext.setOnClickListener(v -> mPresenter.changePhone(new ChangePhone(mPhone,mCode,newPhone,mViewBinding.etAuthCode.getText().toString().trim())));
    mViewBinding.etAuthCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same tracking rule as the first step: fires each time the field reaches exactly 4
        // characters.
        if (s.length()==4){
          sensorsClick("writeCode");
        }
      }
    });
  }


  @Override
  public void initData() {
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Also skips unsubscribing once the countdown has already finished.
    if (mCountDownSubscription != null && !mCountDownSubscription.isUnsubscribed()) {
      mCountDownSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  public void onError(int code, String message) {
  }

  @Override
  public void success() {
    ToastUtil.show("发送成功");
    mViewBinding.tvNext.setEnabled(true);
  }

  @Override
  public void confirm(String code) {
    ToastUtil.show("修改成功，请重新登录！");
    // Stored user data and the authorization are cleared before routing to login, alongside the
    // logout request the presenter fires after a phone change.
    SpUtil.clear();
    Config.authorization = null;
    TRouter.go("login");
    onBackPressed();
  }

  public void countDown(final TextView v, String phone) {

    // Unlike the first step, the tap is tracked only after the number passes validation.
    if (!TextUtil.isValidMobileNo(phone)) {
      ToastUtil.show("请输入正确的手机号");
      return;
    }
    sensorsClick("getCode");
    mPresenter.sendSMS(phone);
    // Same countdown as the first step: labels run 60 down to 1 while the button is disabled, and
    // completion re-enables it.
    mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .take(60)
            .map(aLong -> 60 - aLong)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(() -> v.setEnabled(false))
            .subscribe(new Observer<Long>() {
              @Override
              public void onCompleted() {
                v.setEnabled(true);
                v.setText("获取验证码");
              }

              @Override
              public void onError(Throwable e) {
                Log.e("error", e.getMessage());
              }

              @Override
              public void onNext(Long aLong) {
                v.setText(aLong + "秒后重新获取");
              }
            });
  }
  private  void  sensorsClick(String btnName){
    SensorsUtils.sensorsTrack(btnName,new JSONObject());
  }
}
