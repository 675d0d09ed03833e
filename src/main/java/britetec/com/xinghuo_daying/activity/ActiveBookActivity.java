/*
 * Sends an activation code the user types. The button trims the text, rejects an empty one and
 * passes it to ActiveBookHttp. On request code 0, the screen marks the cached user in AppHolder as
 * activated for the current level and closes.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.britetec.baselibrary.utils.UiUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.ActiveBookHttp;

/**
 * 激活图书 (opened from MyBoughtPaperActivity's activation banner, sent by ActiveBookHttp): the user types the
 * book's activation code; once the server accepts it the level's papers count as activated.
 */
public class ActiveBookActivity extends BaseActivity {

    private EditText etCode;
    private View tvActive;
    private ActiveBookHttp http = new ActiveBookHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_book);
        etCode = (EditText) findViewById(R.id.etCode);
        tvActive = findViewById(R.id.tvActive);
        tvActive.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvActive) {
            // Surrounding spaces are trimmed, so a code made only of spaces counts as empty and is
            // not sent.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                UiUtil.showShortToast(this, "请输入激活码");
                return;
            }
            // The second argument is always sent as an empty string from this screen.
            http.request(code, "");
            showProgress(true);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            // Level type "02" sets the s activation flag to 1; any other level type, null
            // included, sets the f flag instead.
            if ("02".equals(AppHolder.getInstance().getLevelType())) {
                AppHolder.getInstance().getUser().setsActivation(1);
            } else {
                AppHolder.getInstance().getUser().setfActivation(1);
            }
            UiUtil.showShortToast(this, "激活成功");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("激活图书");
    }
}
