/*
 * Shows and removes the third-party login binding. showState reads the login type stored under
 * LoginActivity.THIRD_TYPE and marks QQ or WeChat as bound. onClick sends an unbind request only
 * for the row that matches the stored type. A successful answer with code 1 clears the stored open
 * id and type and redraws the state. The shared preferences are the only state here, so the labels
 * follow whatever the login flow last wrote there.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.DelBindAccountHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 社交账号绑定: shows whether the QQ (type 1) or WeChat (type 2) account the user signed in with is
 * bound, as stored at login under "third_type", and unbinds it on a click.
 */
public class SocialAccountBindActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlQqBind;
    private RelativeLayout rlWeixinBind;
    private TextView tvQqState;
    private TextView tvWeixinState;
    private DelBindAccountHttp delBindAccountHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_account_bind);
        rlQqBind = (RelativeLayout) findViewById(R.id.rlQqBind);
        rlWeixinBind = (RelativeLayout) findViewById(R.id.rlWeixinBind);
        tvQqState = (TextView) findViewById(R.id.tvQqState);
        tvWeixinState = (TextView) findViewById(R.id.tvWeixinState);
        rlQqBind.setOnClickListener(this);
        rlWeixinBind.setOnClickListener(this);
        delBindAccountHttp = new DelBindAccountHttp(this, this);
        showState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("社交账号绑定");
    }

    private void showState() {
        // Any value other than "1" or "2", including the empty default, shows both rows as 未绑定.
        String thirdType = SharedPrefsUtil.getValue(this, LoginActivity.THIRD_TYPE, "");
        tvQqState.setText("1".equals(thirdType) ? "已绑定" : "未绑定");
        tvWeixinState.setText("2".equals(thirdType) ? "已绑定" : "未绑定");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO SDK before the screen handles it.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        String thirdType = SharedPrefsUtil.getValue(this, LoginActivity.THIRD_TYPE, "");
        // Clicking a row whose account type is not the stored one does nothing, so an unbound row
        // sends no request.
        if (view == rlQqBind && "1".equals(thirdType)) {
            showProgress(true);
            delBindAccountHttp.request(1);
        }
        if (view == rlWeixinBind && "2".equals(thirdType)) {
            showProgress(true);
            delBindAccountHttp.request(2);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1) {
            // Clearing both keys makes the next showState read "" and mark both rows 未绑定.
            SharedPrefsUtil.putValue(this, LoginActivity.OPEN_ID, "");
            SharedPrefsUtil.putValue(this, LoginActivity.THIRD_TYPE, "");
            UiUtil.showShortToast(this, "解绑成功");
            showState();
        }
    }
}
