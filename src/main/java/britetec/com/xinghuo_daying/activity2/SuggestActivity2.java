/*
 * Collects feedback content and a sender address and submits them through SuggestHttp. onClick
 * checks the fields in order: empty content is rejected first, then the address must match the
 * e-mail pattern, and only then is the request sent and a progress dialog shown. onRequestSuccess
 * receives the result and closes the screen when the submission succeeds.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.http.SuggestHttp;

public class SuggestActivity2 extends BaseActivity {

    private EditText etTitle, etContent;
    private TextView tvConfirm;
    /**
     * Created once in onCreate and reused for each submission.
     */
    private SuggestHttp http;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest2);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etContent = (EditText) findViewById(R.id.etContent);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);

        tvConfirm.setOnClickListener(this);

        http = new SuggestHttp(this, this);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 0 counts as a finished submission here; it shows a success toast and
        // closes the screen.
        if (requestCode == 0) {
            UiUtil.showLongToast(this, "提交成功");
            finish();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base class also handles the click before the confirm check runs.
        super.onClick(v);
        if (v == tvConfirm) {
            String content = etContent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                UiUtil.showLongToast(this, "内容不能为空");
            } else {
                // the title field holds the sender's e-mail address
                String example = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";
                if (etTitle.getText().toString().matches(example)) {
                    // Content is passed first and the address second, and the progress dialog is
                    // raised right after the request call.
                    http.request(content, etTitle.getText().toString());
                    showProgressWithText(true, "正在提交");
                } else {
                    Toast toast = Toast.makeText(this, "你的邮箱不正确", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("意见反馈");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new watcher is added to each field on every resume, and each one only reads the
        // current text length.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = etTitle.getText().toString().length();


            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = etContent.getText().toString().length();

            }
        });
    }
}
