/*
 * Collects a phone number and password, checks them on the device, shows a progress dialog and
 * passes an MD5 hash of the password to LoginPresenter. The presenter answers through success or
 * onError, and both dismiss the dialog that performLogin creates, so those callbacks depend on
 * performLogin having run first. On success the screen sets RESULT_OK, may open a follow-up
 * screen, posts the "loginSuccess" string on EventBus and closes. When registration returns, its
 * phone number is written back into the phone field.
 */
package britetec.com.xinghuo_daying.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityLoginBinding;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.ui.register.RegisterActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.MD5Utils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.TextUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ActivityLoginBinding> implements LoginContract.View {

    /**
     * Created in performLogin just before the request starts, and dismissed in onError or success.
     */
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mViewBinding.tlLogin.setTitle("登录");
        // Finishing here never calls setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        mViewBinding.tlLogin.setExit(v -> finish());
        mViewBinding.tlLogin.setRightText("注册");
        mViewBinding.tlLogin.setRightClick(v -> {
            Intent intent = new Intent(mContext, RegisterActivity.class);
            // onActivityResult checks neither this request code nor the result code.
            startActivityForResult(intent, 0x56);
        });
        mViewBinding.etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mViewBinding.clear.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.clear.setVisibility(View.GONE);
                }
            }
        });
        // the earlier login's SMS and third-party logins and its eye share this layout; this screen handles none of them
        for (int id : new int[] {R.id.tvSmsLogin, R.id.ivWeibo, R.id.ivWeixin, R.id.ivQq, R.id.ivCheckPassword}) {
            findViewById(id).setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    public void clearPsw(View view) {
        mViewBinding.etPassword.setText("");
    }

    public void performLogin(View view) {
        String phone = mViewBinding.etPhoneNum.getText().toString();
        String password = mViewBinding.etPassword.getText().toString();
        // The phone is checked before the password, so if both are bad only the phone message
        // shows.
        if (!TextUtil.isValidMobileNo(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
            return;
        }

        // The last argument is false, so the user cannot cancel the dialog and stays blocked until
        // the presenter calls back.
        progressDialog = ProgressDialog.show(mContext, "", "正在登录", false, false);
        // The empty check runs on the plain text, and only the hash leaves this screen.
        password = MD5Utils.getMD5String(password);
        mPresenter.postLogin(phone, password);
    }

    public void forgetPsw(View view) {
        TRouter.go("forget_psw");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The presenter always passes -1 as the code, so only the message is shown.
        progressDialog.dismiss();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void success() {
        progressDialog.dismiss();
        setResult(RESULT_OK);
        // The presenter stores the user before it calls success, so getUser here reads the profile
        // that was just loaded.
        if (SpUtil.getSectionCode() == 3) {
            User user = SpUtil.getUser();
            if (user.getPmEntity() == null || TextUtils.isEmpty(user.getPmEntity().getKyProfessionId())) {
                TRouter.go("PMMessageActivity", Ext.EXT.put("Activity2Pm", 3));
            }
        }
        //登录成功,发送通知..
        EventBus.getDefault().post("loginSuccess");
        // Any screen opened above is started before this one closes, so it still opens after
        // finish.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Any returned Intent fills the phone field, whichever screen sent it.
            mViewBinding.etPhoneNum.setText(data.getStringExtra("phone"));
        }
    }
}
