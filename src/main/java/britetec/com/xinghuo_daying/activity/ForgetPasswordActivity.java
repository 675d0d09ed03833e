/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, types the
 * code and a new password, and submits. Tapping the get-code label checks the number, disables the
 * label and starts a 60-second countdown while GetPhoneCodeHttp fetches the code. The countdown
 * ticks on a scheduled executor thread, which posts messages to mHandler so the label text changes
 * through the handler. Confirm compares the typed code with the one GetPhoneCodeHttp holds, then
 * sends ForgetPasswordHttp the phone saved at the last code request.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.ForgetPasswordHttp;
import britetec.com.xinghuo_daying.http.GetPhoneCodeHttp;

/**
 * 忘记密码 输入手机号,获取手机验证码,输入新密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvGetCode)
    TextView tvGetCode;
    @InjectView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.etNewPassword)
    EditText etNewPassword;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.ivCheckPassword)
    ImageView ivCheckPassword;
    /**
     * Message codes for mHandler: TIME_START creates the ticking executor, TIME_GOING refreshes
     * the label, and TIME_END restores the label and stops the executor.
     */
    private final int TIME_START = 0;
    private final int TIME_GOING = 1;
    private final int TIME_END = 2;
    private GetPhoneCodeHttp getPhoneCodeHttp;
    private ForgetPasswordHttp forgetPasswordHttp;
    /**
     * Seconds left in the countdown; TimeTask decrements it once per second and TIME_END sets it
     * back to 60.
     */
    private int timeCount = 60;
    private final int TIME_COUNT = 60;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * The phone number captured when a code is requested. Confirm reuses it rather than rereading
     * the input field, so editing the number afterwards does not change what is submitted.
     */
    private String phone;
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == TIME_START) {
                // A new executor is made on each start, and its first tick comes one second later,
                // so the label shows 60 at once and then 59, 58 and so on.
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                scheduledExecutorService.scheduleAtFixedRate(new TimeTask(), 1, 1, TimeUnit.SECONDS);
                tvGetCode.setText(timeCount + "秒后重新获取");
            }
            if (msg.what == TIME_GOING) {
                tvGetCode.setText(timeCount + "秒后重新获取");
            }
            if (msg.what == TIME_END) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                timeCount = 60;
                if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                    scheduledExecutorService.shutdown();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivCheckPassword.setOnClickListener(this);
        getPhoneCodeHttp = new GetPhoneCodeHttp(this, this);
        // Both request helpers are given this activity as their callback, so their results arrive
        // in onRequestSuccess.
        forgetPasswordHttp=new ForgetPasswordHttp(this,this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 0 is handled here: it confirms the password change with a toast and
        // closes the screen.
        if (requestCode==0){
            UiUtil.showLongToast(this,"密码修改成功");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("忘记密码");
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops a countdown that is still running so TimeTask no longer posts to the
        // handler after the activity ends; any messages already queued are then removed.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == ivCheckPassword) {
            // The icon's selected state records whether the password is currently shown as plain
            // text.
            if (ivCheckPassword.isSelected()) {
                ivCheckPassword.setSelected(false);
                //显示密文
                etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                ivCheckPassword.setSelected(true);
                //显示明文
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            etNewPassword.setSelection(etNewPassword.getText().toString().length());//将光标移至文字末尾
        }
        if (view == tvGetCode) {
            phone = etPhoneNum.getText().toString();
            if (UiUtil.isValidMobileNo(phone)) {
                // The label stays disabled until TIME_END, so a second tap cannot start another
                // executor while the countdown runs.
                tvGetCode.setEnabled(false);
                mHandler.sendEmptyMessage(TIME_START);
                getPhoneCodeHttp.requestPhoneCode(phone, 1);
            } else {
                UiUtil.showLongToast(this, "手机号格式有误，请重新输入");
            }
        }
        if (view == tvConfirm) {
            String code = etCode.getText().toString();
            String newPassword = etNewPassword.getText().toString();
            // The typed code is checked locally against the value GetPhoneCodeHttp stored from its
            // reply. The reset request is sent and the progress indicator shown only when the code
            // matches and the password is non-empty.
            if (!code.equals(getPhoneCodeHttp.getCode())) {
                UiUtil.showLongToast(this, "验证码不正确");
            } else if (TextUtils.isEmpty(newPassword)) {
                UiUtil.showLongToast(this, "新密码不能为空");
            } else {
                forgetPasswordHttp.request(phone, newPassword, code);
                showProgress(true);
            }
        }
    }

    /**
     * Runs once per second on the executor thread. Example: starting from 60, after 59 ticks
     * timeCount is 1 and TIME_GOING shows 1; the 60th tick reaches 0 and sends TIME_END.
     */
    private class TimeTask implements Runnable {
        @Override
        public void run() {
            timeCount--;
            if (timeCount > 0) {
                mHandler.sendEmptyMessage(TIME_GOING);
            } else {
                mHandler.sendEmptyMessage(TIME_END);
            }
        }
    }
}
