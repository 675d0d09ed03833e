/*
 * Logs a user in with a phone number and a one-time code sent by SMS. Requesting a code validates
 * the number, disables the request button and starts a 60-second countdown: a background scheduler
 * ticks once a second and posts messages to a Handler on the main thread, which alone updates the
 * button and re-enables it at the end. Confirming compares the typed code with the one
 * GetPhoneCodeHttp holds, then sends it to the server with the number captured when the code was
 * requested.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class LoginBySmsCodeActivity extends BaseActivity implements View.OnClickListener {
    private GetPhoneCodeHttp getPhoneCodeHttp;
    private LoginHttp loginHttp;
    /**
     * Message codes for mHandler; TIME_COUNT is the value timeCount is reset to after each
     * countdown.
     */
    private final int TIME_START = 0;
    private final int TIME_GOING = 1;
    private final int TIME_END = 2;
    private final int TIME_COUNT = 60;
    private String phone;
    @InjectView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvGetCode)
    TextView tvGetCode;
    @InjectView(R.id.tvReturnLogin)
    TextView tvReturnLogin;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Seconds left in the countdown; decremented on the scheduler thread and read on the main
     * thread.
     */
    private int timeCount = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_sms_code);
        ButterKnife.inject(this);
        tvReturnLogin.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        getPhoneCodeHttp = new GetPhoneCodeHttp(this, this);
        loginHttp = new LoginHttp(this, this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Request code 100 marks a successful login, which opens HomeActivity while this page
        // stays open.
        if(requestCode==100){
            startActivity(new Intent(this,HomeActivity.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("短信验证登录");
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking scheduler and drops queued messages so nothing touches the views after
        // the page is gone.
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
        if (view == tvReturnLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        if (view == tvGetCode) {
            // The number is stored here and reused by Confirm, so editing the field after
            // requesting a code does not change the number that logs in.
            phone = etPhoneNum.getText().toString();
            if (!UiUtil.isValidMobileNo(phone)) {
                UiUtil.showLongToast(this, "手机号格式有误，请重新输入");
                return;
            }
            // Disabling the button prevents a second TIME_START, which would start another
            // scheduler alongside the running one.
            tvGetCode.setEnabled(false);
            mHandler.sendEmptyMessage(TIME_START);
            //请求验证码
            getPhoneCodeHttp.requestPhoneCode(phone, 2);
        }
        if(view == tvConfirm){
            String code = etCode.getText().toString();
            if(TextUtils.isEmpty(code)){
                UiUtil.showLongToast(this,"验证码不能为空");
                return;
            }
            // The code is checked locally against the one GetPhoneCodeHttp holds before any login
            // request is made.
            if (!code.equals(getPhoneCodeHttp.getCode())) {
                UiUtil.showLongToast(this, "验证码错误");
                return;
            }
            loginHttp.loginByPhoneCode(phone,code);
            showProgressWithText(true,"正在登录");
        }

    }

    private ScheduledExecutorService scheduledExecutorService;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // TIME_START shows the full count and starts ticking. Trace: 60 is shown, each tick
            // lowers timeCount and TIME_GOING shows 59 down to 1, and the tick that reaches 0
            // sends TIME_END about 60 seconds after the start.
            if (msg.what == TIME_START) {
                // 每隔1s执行
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                // 表示延迟1s后每1s执行一次
                scheduledExecutorService.scheduleAtFixedRate(new TimeTask(), 1, 1, TimeUnit.SECONDS);

                tvGetCode.setText(timeCount + "秒后重新获取");
            }

            if (msg.what == TIME_GOING) {
                tvGetCode.setText(timeCount + "秒后重新获取");
            }

            // Restores the button, resets timeCount to 60 for the next request and shuts the
            // scheduler down so no further ticks are scheduled.
            if (msg.what == TIME_END) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                timeCount = TIME_COUNT;
                if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                    scheduledExecutorService.shutdown();
                }
            }
        }
    };

    /**
     * Runs on the scheduler thread and never touches views; it only decides which message to post.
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
