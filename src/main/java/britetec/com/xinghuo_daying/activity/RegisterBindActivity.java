/*
 * Completes a registration that arrives with a phone number and account details from the launching
 * screen, asking only for a password typed twice. onCreate reads those details from the Intent,
 * and a valid confirm sends them with the password to bindAccountHttp.requestNoBind. The success
 * branches in onRequestSuccess then log in with currentType and openId and, on code 100, store the
 * phone and password and close the screen.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.BindAccountHttp;
import britetec.com.xinghuo_daying.http.LoginHttp;
import britetec.com.xinghuo_daying.http.RegisterHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class RegisterBindActivity extends BaseActivity {

    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.etPasswordAgin)
    EditText etPasswordAgin;
    private String phone;
    private int currentType;
    private String levelType;
    private RegisterHttp registerHttp;
    private LoginHttp loginHttp;
    private String nickName;
    private String openId;
    private BindAccountHttp bindAccountHttp;


    public final static String LOGINNAME_KEY = "loginName_key";
    public final static String PASSWORD_KEY = "password_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_bind);
        ButterKnife.inject(this);
        registerHttp = new RegisterHttp(this, this);
        loginHttp = new LoginHttp(this, this);
        bindAccountHttp = new BindAccountHttp(this, this);
        phone = getIntent().getStringExtra("phone");
        levelType = getIntent().getStringExtra("levelType");
        nickName = getIntent().getStringExtra("nickName");
        openId = getIntent().getStringExtra("openId");
        // currentType falls back to -1 when the Intent lacks it, and the String extras are null
        // when missing.
        currentType = getIntent().getIntExtra("currentType", -1);
        setListner();
    }

    private void setListner() {
        // Passing this as the listener routes clicks to onClick below, which also forwards them to
        // BaseActivity.onClick.
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Logs in with the account type and openId rather than with the phone and password.
        if (requestCode == 0) {
            loginHttp.login(currentType, openId);
        }
        if (requestCode == 100) {
            SharedPrefsUtil.putValue(this, LOGINNAME_KEY, phone);
            // The password is read from the field again at this point, so what is stored is the
            // field's content when this result arrives.
            SharedPrefsUtil.putValue(this, PASSWORD_KEY, etPassword.getText().toString());
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("注册");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvConfirm) {
            // An empty second field is reported first, and otherwise both fields must be equal;
            // for example, "abc" and "abc" pass, while "" and "abc" show the mismatch toast.
            if (TextUtils.isEmpty(etPasswordAgin.getText().toString())) {
                UiUtil.showShortToast(this, "密码不能为空");
            } else if (!etPassword.getText().toString().equals(etPasswordAgin.getText().toString())) {
                UiUtil.showShortToast(this, "两次输入密码不一致");
            } else {
                bindAccountHttp.requestNoBind("", currentType, openId, nickName, levelType, etPassword.getText().toString(), phone);
            }
        }
    }
}
