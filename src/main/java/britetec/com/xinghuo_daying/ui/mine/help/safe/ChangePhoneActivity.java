/*
 * First step of changing the account phone: it shows the stored phone partly masked, sends a
 * verification SMS to it and checks the typed code. The code button goes through countDown, which
 * asks ChangePwdPresenter to send the SMS and runs a 60-second button countdown; the presenter
 * answers through success, which enables the next button. The next button asks the presenter to
 * check the code, and confirm then opens NewPhoneActivity with it.
 */
package britetec.com.xinghuo_daying.ui.mine.help.safe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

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
import britetec.com.xinghuo_daying.databinding.ActivityChangePhoneBinding;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.TextUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ChangePhoneActivity extends BaseActivity<ChangePwdPresenter, ActivityChangePhoneBinding>
        implements ChangePwdContract.View {

  private String mPhone;
  private Subscription mCountDown;

  @Override
  public int getLayoutId() {
    return R.layout.activity_change_phone;
  }

  @Override
  public void initView() {
    mViewBinding.header.setTitle("修改手机号");
    mViewBinding.header.setExit(v -> onBackPressed());

    // Both sending and checking the SMS use this stored number, never anything typed on this
    // screen.
    mPhone = SpUtil.getUser().getPhone();

    // Masking runs only for phones longer than 6 characters, so indices 3 to 6 exist; for example
    // 12345678901 becomes 123****8901.
    if (!TextUtils.isEmpty(mPhone) && mPhone.length() > 6){

      StringBuilder sb = new StringBuilder();

      for (int i = 0; i < mPhone.length(); i++) {
        char c = mPhone.charAt(i);
        if (i>=3 && i<=6){
          sb.append("*");
        }else {
          sb.append(c);
        }
      }

      mViewBinding.tvPhoneTag.setText(sb.toString());
    }

    mViewBinding.tvFaAuthCode.setOnClickListener(v -> countDown((TextView) v,mPhone));
    mViewBinding.tvNext.setOnClickListener(v -> mPresenter.confirmSms(mPhone,mViewBinding.etAuthCode.getText().toString().trim()));
    mViewBinding.etAuthCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Tracks writeCode each time the field reaches exactly 4 characters, so deleting and
        // retyping the fourth character records it again.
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
    // Stops the countdown so it stops updating the button once the activity is destroyed; the
    // field is null if the code button was never used or the phone failed validation.
    if (mCountDown != null) {
      mCountDown.unsubscribe();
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
    // Passes the checked code under the key code, which NewPhoneActivity declares on mCode; finish
    // removes this step from the back stack.
    TRouter.go(NewPhoneActivity.class.getSimpleName(), Ext.EXT.create().put("code",code));
    finish();
  }

  public void countDown(final TextView v, String phone) {
    // The tap is tracked before validation, so taps with an invalid phone are counted too.
    sensorsClick("getCode");
    if (!TextUtil.isValidMobileNo(phone)) {
      ToastUtil.show("请输入正确的手机号");
      return;
    }
    mPresenter.sendSMS(phone);
    // interval emits 0, 1, 2 and so on each second; take(60) keeps 0 to 59 and map turns them into
    // 60 down to 1, so the label counts from 60 to 1 before onCompleted re-enables the button.
    // doOnSubscribe disables it first, blocking repeat sends meanwhile.
    mCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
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
