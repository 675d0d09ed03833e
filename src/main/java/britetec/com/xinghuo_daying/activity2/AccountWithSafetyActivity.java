/*
 * Shows the account and security screen with a masked phone number, a row to change the bound
 * phone, and a row to change the password, each opened through onClick. The number is first taken
 * from the launching intent in onCreate. onResume then replaces it with the saved "phone"
 * preference, and since onResume runs after onCreate, the stored value is the one displayed.
 * Masking replaces the characters at indexes 3 to 6 with '*'.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ChangePasswordActivity;
import britetec.com.xinghuo_daying.activity.SocialAccountBindActivity;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class AccountWithSafetyActivity extends BaseActivity {
    private String phoneNumber;
    private AutoRelativeLayout rl_alter_password;
    private AutoRelativeLayout rl_phone_mark;
    private AutoRelativeLayout rl_shejiao_bind;
    private TextView tv_phone_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_with_safety);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        /*
        * 初始化控件
        * */
        initView();
        /*
        * 初始化数据
        * */
        initData();


    }

    public void initData() {
        // Requires more than 6 characters so that indexes 3 to 6 all exist; for example,
        // 12345678901 becomes 123****8901.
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
            tv_phone_number.setText(sb.toString());
        }
    }

    public void initView() {
        rl_phone_mark = (AutoRelativeLayout) findViewById(R.id.rl_phone_mark);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        rl_alter_password = (AutoRelativeLayout) findViewById(R.id.rl_alter_password);
        rl_phone_mark.setOnClickListener(this);
        rl_alter_password.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v == rl_phone_mark) {
            Intent intent = new Intent(this, AlterBindPhoneActivity.class);
            // Forwards the number from the launching intent, not the one read from preferences in
            // onResume.
            intent.putExtra("phoneNumber", phoneNumber);
            startActivity(intent);
        }
        if (v == rl_shejiao_bind) {//社交绑定隐藏
            if (LoginUtil.checkLogin()) {
                Intent intent = new Intent(this, SocialAccountBindActivity.class);
                startActivity(intent);
            } else {

                LoginUtil.intentToLogin(this);

            }
        }
        // Opens the password change only when the login check passes; otherwise a short toast asks
        // the user to log in.
        if (v == rl_alter_password) {
            if (LoginUtil.checkLogin(this, true)) {
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
            } else {
                UiUtil.showShortToast(this, "您需要登录");
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("账户与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = SharedPrefsUtil.getValue(this, "phone", "");
        StringBuilder sb = new StringBuilder();
        // A missing or short stored number leaves the builder empty, so the text is cleared.
        // initData, by contrast, leaves the text untouched in that case.
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {//用户手机号中间4位变成**
                    sb.append('*');
                } else {
                    sb.append(c);
                }

            }
        }
        tv_phone_number.setText(sb.toString());
    }
}
