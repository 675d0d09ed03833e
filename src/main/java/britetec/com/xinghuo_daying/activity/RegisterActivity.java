/*
 * Runs the phone-number registration screen: it requests a verification code, runs a 60-second
 * resend countdown, checks the form, and then registers and logs in. Clicks arrive in onClick, and
 * server results arrive in onRequestSuccess, keyed by request code. The countdown is split across
 * threads: TimeTask ticks on a single-thread scheduled executor and only posts message codes to
 * mHandler, which does the countdown's view updates and starts or stops the executor. The phone
 * and password fields are shared between the clicks that capture them and the later success
 * branches that log in and store them.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import britetec.com.xinghuo_daying.http.GetPhoneCodeHttp;
import britetec.com.xinghuo_daying.http.LoginHttp;
import britetec.com.xinghuo_daying.http.RegisterHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvGetCode)
    TextView tvGetCode;
    @InjectView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @InjectView(R.id.tvAgreement)
    TextView tvAgreement;
    /**
     * Set only in the request-code 1 branch from registerHttp's status; it mirrors checkNum's
     * visibility.
     */
    private boolean hasReg = false;
    @InjectView(R.id.llCodeHint)
    LinearLayout llCodeHint;
    @InjectView(R.id.tvCodeHint)
    TextView tvCodeHint;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.etNickname)
    EditText etNickname;
    @InjectView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.checkNum)
    LinearLayout checkNum;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.goLogin)
    TextView goLogin;
    @InjectView(R.id.ivCheckPassword)
    ImageView ivCheckPassword;
    private GetPhoneCodeHttp getPhoneCodeHttp;
    private RegisterHttp registerHttp;
    private LoginHttp loginHttp;
    /**
     * Captured from etPhoneNum only when tvGetCode is clicked; the confirm checks, the login call
     * and the saved login name use this copy, not the field's current text.
     */
    private String phone;
    /**
     * Read from etPassword on confirm and reused after registration, both for the login call and
     * for storage under PASSWORD_KEY.
     */
    private String password;
    /**
     * Shared-preferences keys written in the request-code 100 branch; RegisterBindActivity
     * declares the same two strings.
     */
    public final static String LOGINNAME_KEY = "loginName_key";
    public final static String PASSWORD_KEY = "password_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        // the layout's own title bar is the other register page's (its binding's); this page has the frame's
        findViewById(R.id.tl_register).setVisibility(View.GONE);
        // Starts disabled; textWatcher enables it once the phone field has text, and the countdown
        // disables it until TIME_END.
        tvGetCode.setEnabled(false);
        tvCodeHint.setText("验证码已发送到您手机,如果在60秒还没有收到短信验证码,请重新获取验证码。");
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivCheckPassword.setOnClickListener(this);
        etPhoneNum.addTextChangedListener(textWatcher);
        // Queries the server only when the field loses focus and UiUtil accepts the number;
        // registerHttp is assigned later in onCreate, so this relies on focus changes arriving
        // after onCreate finishes.
        etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String phoneNum = etPhoneNum.getText().toString();
                    if (UiUtil.isValidMobileNo(phoneNum)) {
                        registerHttp.checkMobile(phoneNum);
                    }
                }
            }
        });
        tvAgreement.setOnClickListener(this);
        getPhoneCodeHttp = new GetPhoneCodeHttp(this, this);
        registerHttp = new RegisterHttp(this, this);
        loginHttp = new LoginHttp(this, this);
        // Starts checked, so the agreement check in confirm passes unless the user clears the box.
        cbAgreement.setChecked(true);
        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Hands the typed number, possibly empty, to LoginActivity as usernum and closes
                // this screen.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class).putExtra("usernum", etPhoneNum.getText().toString()));
                RegisterActivity.this.finish();
            }
        });
    }

    /**
     * Message what-codes for mHandler: TIME_START begins a countdown, TIME_GOING refreshes the
     * label, and TIME_END restores the button.
     */
    private final int TIME_START = 0;
    private final int TIME_GOING = 1;
    private final int TIME_END = 2;
    private final int TIME_COUNT = 60;
    /**
     * Counts down from TIME_COUNT by one per tick and is reset to it at TIME_END, so every
     * countdown starts again from 60.
     */
    private int timeCount = TIME_COUNT;

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Checked apart from the switch below; on this code the spinner is hidden, the code button
        // is locked, the countdown is started through TIME_START and the hint row is shown.
        if (requestCode == 103) {
            showProgress(false);
            tvGetCode.setEnabled(false);
            mHandler.sendEmptyMessage(TIME_START);
            llCodeHint.setVisibility(View.VISIBLE);
        }
        switch (requestCode) {
            case 1:
                hasReg = registerHttp.getRegStatue();
                if (hasReg) {
                    checkNum.setVisibility(View.VISIBLE);
                } else {
                    checkNum.setVisibility(View.GONE);
                }
                break;
            // Logs in straight away with the phone and password captured on confirm, showing a
            // progress message meanwhile.
            case 0:
                loginHttp.login(phone, password);
                showProgressWithText(true, "注册成功,正在登录");
                break;
            // Stores phone and password under the two keys and closes the screen, which ends the
            // register-then-login chain.
            case 100:
                SharedPrefsUtil.putValue(this, LOGINNAME_KEY, phone);
                SharedPrefsUtil.putValue(this, PASSWORD_KEY, password);
                finish();
                break;
        }
    }

    /**
     * Built during construction on the main thread, so its messages run there and may touch views;
     * TimeTask posts to it so that it never changes views from the executor thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_START) {
                // Stops any countdown still running so that two tasks never tick the same
                // timeCount; a fresh executor follows because a shut-down one cannot take new
                // tasks.
                if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                    scheduledExecutorService.shutdownNow();
                }
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                //开启定时任务
                //延时1s
                scheduledExecutorService.scheduleAtFixedRate(new TimeTask(), 1, 1, TimeUnit.SECONDS);
                // Shows the full count at once, before the first tick one second later; for
                // example it shows 60 now and 59 after that tick.
                tvGetCode.setText(timeCount + "秒后重新获取");
            }
            if (msg.what == TIME_GOING) {
                tvGetCode.setText(timeCount + "秒后重新获取");
            }
            // Reached when a tick brings timeCount to 0; the label and button are restored, the
            // count returns to 60, and shutting down the executor cancels its periodic task so no
            // more ticks arrive.
            if (msg.what == TIME_END) {
                if (llCodeHint != null) {
                    llCodeHint.setVisibility(View.INVISIBLE);
                }
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                timeCount = TIME_COUNT;
                if (scheduledExecutorService != null)
                    if (!scheduledExecutorService.isShutdown()) {
                        scheduledExecutorService.shutdown();
                    }
            }
        }
    };
    /**
     * Replaced on each TIME_START and stopped at TIME_END or in onDestroy; it stays null until the
     * first countdown.
     */
    private ScheduledExecutorService scheduledExecutorService;

    @Override
    protected void onStart() {
        super.onStart();
        // title, rightText and leftIcon come from BaseActivity; setting them in onStart reapplies
        // them each time the screen becomes visible.
        title.setText("注册");
        rightText.setText("登录");
        rightText.setOnClickListener(this);
        leftIcon.setImageResource(R.drawable.page_close);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking thread and then drops queued messages, so no tick or countdown message
        // reaches the views after the activity is gone.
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
        // The selected state means the password is shown as plain text; each click flips that
        // state and swaps the transformation method to match.
        if (view == ivCheckPassword) {
            if (ivCheckPassword.isSelected()) {
                ivCheckPassword.setSelected(false);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                ivCheckPassword.setSelected(true);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            etPassword.setSelection(etPassword.getText().toString().length());
        }
        if (view == rightText) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        if (view == tvGetCode) {
            // Stores the number in phone even when it fails validation; the spinner is shown only
            // for a valid number and is hidden in the request-code 103 branch.
            phone = etPhoneNum.getText().toString();
            if (UiUtil.isValidMobileNo(phone)) {
                getPhoneCodeHttp.requestPhoneCode(phone, 0);
                showProgress(true);
            } else {
                UiUtil.showLongToast(this, "手机号格式有误，请重新输入");
            }
        }
        // The checks run in order, and each failure shows a toast and returns: phone present,
        // phone valid, code matching, password non-empty, agreement ticked. Confirming without
        // ever clicking get-code leaves phone empty and stops at the first check.
        if (view == tvConfirm) {
            String nickname = etNickname.getText().toString();
            String code = etCode.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                UiUtil.showLongToast(this, "请输入手机号码");
                return;
            }
            if (!UiUtil.isValidMobileNo(phone)) {
                UiUtil.showLongToast(this, "手机号格式有误，请重新输入");
                return;
            }
            // The entered code is compared on the device with whatever getPhoneCodeHttp.getCode()
            // returns.
            if (!code.equals(getPhoneCodeHttp.getCode())) {
                UiUtil.showLongToast(this, "验证码不正确");
                return;
            }
            password = etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                UiUtil.showLongToast(this, "密码不能为空");
                return;
            }
            if (cbAgreement.isChecked()) {
                registerHttp.register(phone, password, "");
                showProgressWithText(true, "正在注册");
            } else {
                UiUtil.showLongToast(this, "请选中用户协议");
            }
        }
        // Opens the agreement page in ProgressWebViewActivity, passing a title and an address as
        // extras.
        if (view == tvAgreement) {
            Intent intent = new Intent(this, ProgressWebViewActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", "http://portal.example/phoneMobile.do?act=instructions&type=agreement ");
            startActivity(intent);
        }
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-evaluated on every edit: any non-empty phone text enables the code button and an
            // empty field disables it, while format validation waits for the click.
            if (!TextUtils.isEmpty(etPhoneNum.getText().toString()))
                tvGetCode.setEnabled(true);
            else
                tvGetCode.setEnabled(false);

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs on the executor thread once per second; it only changes timeCount and posts a code,
     * leaving the views to mHandler. For example, starting from 60, the sixtieth run brings
     * timeCount to 0 and posts TIME_END.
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
