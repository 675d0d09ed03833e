/*
 * Lets the user prove they own the current bound phone number before moving on to enter a new one.
 * The current number is shown with its middle digits masked. Tapping the code button checks the
 * number, shows progress, disables the button and asks GetPhoneCodeHttp to send a code, while
 * mHandler and a one-thread scheduler run a 60-second resend countdown. The next button opens
 * NewPhoneNumberActivity only when the typed text equals the code GetPhoneCodeHttp holds.
 * onDestroy stops the scheduler and clears queued messages.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.GetPhoneCodeHttp;

public class AlterBindPhoneActivity extends BaseActivity {


    private TextView tv_phone_tag;
    private EditText et_auth_code;
    private TextView tv_fa_auth_code;
    private TextView tv_next;
    private String phoneNumber;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Message codes understood by mHandler; TIME_COUNT is the countdown length in seconds and the
     * value timeCount starts from and returns to.
     */
    private final int TIME_START = 0;
    private final int TIME_GOING = 1;
    private final int TIME_END = 2;
    private final int TIME_COUNT = 60;
    private int timeCount = TIME_COUNT;
    private GetPhoneCodeHttp getPhoneCodeHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_bind_phone);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        getPhoneCodeHttp = new GetPhoneCodeHttp(this, this);
        initView();
        initData();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 103 hides the progress indicator that the code-button click shows;
        // every other code is left to the base class.
        if (requestCode == 103) {
            showProgress(false);
        }
    }


    public void initData() {
        tv_fa_auth_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Characters at indexes 3 to 6 become asterisks, so "13812345678" shows as "138****5678"
        // and a seven-character "1234567" shows as "123****"; an empty number or one of six
        // characters or fewer leaves the label untouched.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phoneNumber.length(); i++) {
                char c = phoneNumber.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tv_phone_tag.setText(sb.toString());
        }
    }

    /**
     * Created on the main thread, so its messages are handled there; the scheduler thread only
     * posts codes here, and the button label is only changed inside this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //开始计时
            if (msg.what == TIME_START) {
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                // The label shows 60 straight away, and the first tick comes one second later, so
                // the user sees 60, 59, ... 1 before the text resets.
                scheduledExecutorService.scheduleAtFixedRate(new TimeTask(), 1, 1, TimeUnit.SECONDS);
                tv_fa_auth_code.setText(timeCount + "秒后重发");
            }
            //正在计时
            if (msg.what == TIME_GOING) {
                tv_fa_auth_code.setText(timeCount + "秒后重发");
            }
            //计时结束
            if (msg.what == TIME_END) {
                tv_fa_auth_code.setText("获取验证码");
                tv_fa_auth_code.setEnabled(true);
                // Resetting here lets the next click count down from 60 again; shutting the
                // scheduler stops further TimeTask runs.
                timeCount = TIME_COUNT;
                if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                    scheduledExecutorService.shutdown();
                }
            }
        }
    };

    private class TimeTask implements Runnable {

        @Override
        public void run() {
            // Runs once a second off the main thread; after the 60th tick timeCount reaches 0 and
            // TIME_END is posted instead of TIME_GOING.
            timeCount--;
            if (timeCount > 0) {
                mHandler.sendEmptyMessage(TIME_GOING);
            } else {
                mHandler.sendEmptyMessage(TIME_END);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v == tv_fa_auth_code) {
            // An invalid number stops here with a toast, so no countdown starts and no request is
            // sent.
            if (!UiUtil.isValidMobileNo(phoneNumber)) {
                UiUtil.showLongToast(this, "手机号格式有误，请重新输入");
                return;
            }
            showProgress(true);
            // Disabling before TIME_START keeps a second tap from starting another scheduler while
            // one is running; the button is enabled again only by TIME_END.
            tv_fa_auth_code.setEnabled(false);
            mHandler.sendEmptyMessage(TIME_START);
            getPhoneCodeHttp.requestPhoneCode(phoneNumber, 1);
        }
        if (v == tv_next) {
            String code = et_auth_code.getText().toString();
            // The raw text is compared as typed, with no trimming, so surrounding spaces make it
            // fail; if getCode() returns null, equals gives false and the toast is shown.
            if (!code.equals(getPhoneCodeHttp.getCode())) {
                UiUtil.showLongToast(this, "验证码不正确");
            } else {
                Intent intent = new Intent(this, NewPhoneNumberActivity.class);
                startActivity(intent);
            }
        }
    }


    public void initView() {
        tv_phone_tag = (TextView) findViewById(R.id.tv_phone_tag);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);
        tv_fa_auth_code = (TextView) findViewById(R.id.tv_fa_auth_code);
        tv_next = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("改绑手机");
    }
    @Override
    protected void onDestroy() {
        if (scheduledExecutorService != null) {
            // shutdownNow stops the periodic TimeTask, and removing all messages drops countdown
            // updates already queued, so nothing touches the views after destruction.
            scheduledExecutorService.shutdownNow();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
