/*
 * Shows a registration-success screen whose confirm button simply closes it. onCreate finds the
 * button by id, and onStart sets the inherited title text so that it is reapplied whenever the
 * screen starts again.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

public class RegisterResultActivity extends BaseActivity {

    private TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_result);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("注册成功");
    }
}
