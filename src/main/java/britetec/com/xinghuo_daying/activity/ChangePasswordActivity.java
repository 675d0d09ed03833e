/*
 * Validates the three password fields on the confirm tap and, if they pass, sends the old and new
 * password through ChangePasswordHttp. The new password is kept in a field so that
 * onRequestSuccess, on request code 0, can store it under LoginActivity.PASSWORD_KEY before
 * closing.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.ChangePasswordHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 修改密码: the old password, the new one twice. On success the stored login password is
 * replaced, so the next automatic login uses the new one.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private TextView tvConfirm;
    private ChangePasswordHttp changePasswordHttp;
    /**
     * Written on each confirm tap, even one that fails validation; whatever it holds when the
     * success arrives is what gets stored.
     */
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password);
        etOldPassword = (EditText) findViewById(R.id.etOldPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        changePasswordHttp = new ChangePasswordHttp(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the title through the base class's title view directly, on every start.
        title.setText("修改密码");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvConfirm) {
            // Passwords are not trimmed, so spaces count as characters: a new password "abc" with
            // the confirmation "abc " fails the match check.
            String oldPassword = etOldPassword.getText().toString();
            newPassword = etNewPassword.getText().toString();
            // Checks run in order and stop at the first failure: empty old password, empty new
            // password, then mismatch, each with its own toast.
            if (TextUtils.isEmpty(oldPassword)) {
                UiUtil.showShortToast(this, "原密码不能为空");
            } else if (TextUtils.isEmpty(newPassword)) {
                UiUtil.showShortToast(this, "新密码不能为空");
            } else if (!newPassword.equals(etConfirmPassword.getText().toString())) {
                UiUtil.showShortToast(this, "两次输入的新密码不一致");
            } else {
                showProgress(true);
                changePasswordHttp.request(oldPassword, newPassword);
            }
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            SharedPrefsUtil.putValue(this, LoginActivity.PASSWORD_KEY, newPassword);
            UiUtil.showLongToast(this, "密码修改成功");
            finish();
        }
    }
}
