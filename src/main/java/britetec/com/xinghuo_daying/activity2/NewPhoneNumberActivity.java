/*
 * Screen that rebinds the account to a new mobile number. Sending a code checks the number's
 * format, asks GetPhoneCodeHttp for a code, disables the send button and starts a 60-second
 * countdown through mHandler. A single-thread scheduled executor runs TimeTask each second; it
 * lowers timeCount and posts messages so the label is updated on the handler's thread. On next,
 * the typed code is compared with the code GetPhoneCodeHttp holds, and only a match sends the
 * changeMobile request through the inner bingPhone class. onDestroy stops the executor and drops
 * queued messages.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.ForgetPasswordHttp;
import britetec.com.xinghuo_daying.http.GetPhoneCodeHttp;
import britetec.com.xinghuo_daying.http.LoginHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class NewPhoneNumberActivity extends BaseActivity {
    private EditText et_phone_code;
    private EditText et_auth_code;
    private TextView tv_fa_auth_code;
    private TextView tv_next;
    private GetPhoneCodeHttp getPhoneCodeHttp;
    /**
     * Built with this activity as both context and result listener, so its reply arrives in
     * onRequestSuccess under request code 0.
     */
    private bingPhone bingPhone_2=new bingPhone(this,this);
    private LoginHttp loginHttp=new LoginHttp(this,this);
    private ForgetPasswordHttp forgetPasswordHttp;
    private String phoneNumber;
    /**
     * Message codes for mHandler: 0 starts the countdown, 1 refreshes the label, 2 ends it;
     * TIME_COUNT is the value timeCount is reset to.
     */
    private final int TIME_START = 0;
    private final int TIME_GOING = 1;
    private final int TIME_END = 2;
    private final int TIME_COUNT = 60;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Seconds left: TimeTask lowers it on the executor thread, and the handler reads and resets
     * it.
     */
    private int timeCount = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone_number);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        getPhoneCodeHttp=new GetPhoneCodeHttp(this,this);
        initView();
        initData();
    }

    public void initData() {
        // Both taps go to onClick below, which tells them apart by view identity.
        tv_fa_auth_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Message 0 is TIME_START, which replaces any running executor but does not reset
        // timeCount, so the label keeps counting down from its current value.
        if (requestCode==103){
            showProgress(false);
            mHandler.sendEmptyMessage(0);
        }
        if(requestCode==0){
            // "000" in the succeed field means the rebind worked; otherwise the server's sucInfo
            // text is shown.
            if(bingPhone_2.code.equals("000")){
                UiUtil.showShortToast(this,"手机号改绑成功");
               Intent intent=new Intent(this,AccountWithSafetyActivity.class);
                // The new number is saved under "phone" before the account screen opens; this
                // activity is not finished, so it stays on the back stack.
                SharedPrefsUtil.putValue(this,"phone",et_phone_code.getText().toString());
                startActivity(intent);
            }else{
                UiUtil.showShortToast(this,bingPhone_2.msg);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v == tv_fa_auth_code) {
            String mPhoneNumber = et_phone_code.getText().toString();
            if (!UiUtil.isValidMobileNo(mPhoneNumber)) {
                UiUtil.showLongToast(this, "手机号格式有误，请重新输入");
                return;
            }
            // The send button stays disabled until the countdown's TIME_END message enables it
            // again.
            getPhoneCodeHttp.requestPhoneCode(mPhoneNumber,0);
            showProgress(true);
            tv_fa_auth_code.setEnabled(false);
            // The countdown starts at the tap, before the server answers.
            mHandler.sendEmptyMessage(0);
        }
        if (v == tv_next) {
            String code = et_auth_code.getText().toString();
            // The check is made locally against the code GetPhoneCodeHttp holds; if that is null,
            // equals returns false and the error toast is shown.
            if (!code.equals(getPhoneCodeHttp.getCode())) {
                UiUtil.showLongToast(this, "验证码不正确");
            } else {//电话验证
                // The first argument is the new mobile number and the second the typed code,
                // matching bingPhone.request's mobile and code parameters.
                bingPhone_2.request(et_phone_code.getText().toString(),et_auth_code.getText().toString());
            }
        }

    }

    public void initView() {
        et_phone_code = (EditText) findViewById(R.id.et_phone_code);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);
        tv_fa_auth_code = (TextView) findViewById(R.id.tv_fa_auth_code);
        tv_next = (TextView) findViewById(R.id.tv_next);
    }
    @Override
    protected void onStart(){
        super.onStart();
        // title belongs to BaseActivity and is set again on every start.
        title.setText("改绑手机");
    }
    @Override
    protected void onDestroy() {
        // shutdownNow stops TimeTask from posting after destruction, and removing all messages
        // drops ticks already queued.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Posts the changeMobile request with request code 0 and keeps the reply's succeed and sucInfo
     * strings for the activity to read.
     */
    class bingPhone extends HttpRequest{

        private String code;
        private String msg;

        public bingPhone(Context context, INetResult iNetResult) {
            super(context, iNetResult);
        }
        public void request(String recordId,String cId){
            RequestParams params=new RequestParams();
            params.put("act","changeMobile");
            // Reads the id from AppHolder's current user, so a user must be set there.
            params.put("userId", AppHolder.getInstance().getUser().getId());
            params.put("mobile",recordId);
            params.put("code", cId);
            postRequest("http://service.example/phoneMobile.do",params,0);
        }
        @Override
        public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
            // On a JSONException the fields keep their earlier values, which are null before the
            // first reply.
            if(requestCode==0){
                try {
                    code=jsonObject.getString("succeed");
                    msg=jsonObject.getString("sucInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Created during field initialisation on the main thread, so its messages run there and may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == TIME_START) {
                // The old executor is stopped first so two tickers never decrement timeCount at
                // the same time.
                if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                    scheduledExecutorService.shutdownNow();
                }
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                // First tick after 1 s, then every second. For example, the label shows "60秒后重发",
                // TimeTask makes it 59 and posts TIME_GOING, and when the count reaches 0 it posts
                // TIME_END.
                scheduledExecutorService.scheduleAtFixedRate(new TimeTask(), 1, 1, TimeUnit.SECONDS);
                tv_fa_auth_code.setText(timeCount + "秒后重发");

            }

            if (msg.what == TIME_GOING) {
                tv_fa_auth_code.setText(timeCount + "秒后重发");
            }

            if (msg.what == TIME_END) {
                tv_fa_auth_code.setText("获取验证码");
                tv_fa_auth_code.setEnabled(true);
                // Reset so the next send starts again from 60; plain shutdown lets the current
                // tick finish.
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
            // Runs on the executor thread and only changes the counter and posts messages; all
            // view changes happen in the handler.
            timeCount--;
            if (timeCount > 0) {
                mHandler.sendEmptyMessage(TIME_GOING);
            } else {
                mHandler.sendEmptyMessage(TIME_END);
            }
        }
    }
}
