/*
 * Reads the sign-in extras once in onCreate. When the next button is tapped with a non-empty
 * phone, it forwards them together with the phone under new keys, then closes.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

/**
 * A third-party sign-in whose account has no phone yet: the user enters the phone number, and
 * RegisterBindActivity binds it to the account (type, openId, level and nickname come from LoginActivity).
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText etPhone;
    private TextView tvNext;
    private int type;
    private String openId;
    private String level;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_third_phone);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvNext = (TextView) findViewById(R.id.tv_next);
        // A missing "type" extra becomes -1 and is forwarded as such.
        type = getIntent().getIntExtra("type", -1);
        openId = getIntent().getStringExtra("openId");
        level = getIntent().getStringExtra("level");
        nickname = getIntent().getStringExtra("nickname");
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvNext) {
            String phone = etPhone.getText().toString().trim();
            // Only emptiness is checked; the number's format is not.
            if (TextUtils.isEmpty(phone)) {
                UiUtil.showShortToast(this, "请输入手机号");
                return;
            }
            // Extras are renamed on the way: level goes as "levelType", nickname as "nickName" and
            // type as "currentType".
            Intent intent = new Intent(this, RegisterBindActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("levelType", level);
            intent.putExtra("nickName", nickname);
            intent.putExtra("openId", openId);
            intent.putExtra("currentType", type);
            startActivity(intent);
            // Finishing here takes this screen off the back stack, so Back from the next screen
            // does not return to it.
            finish();
        }
    }
}
