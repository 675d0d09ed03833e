/*
 * Confirmation screen shown after a successful payment. It offers entering the purchased classes,
 * viewing orders or going back, and each choice finishes this screen. The isGiftBook value from
 * the Intent is only forwarded to the order screen.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

public class PayResultActivity2 extends BaseActivity {
    private RelativeLayout rl_back,rl_order;
    private TextView tvTitle,tv_enterClass;
    private String isGiftBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result2);
        initView();
        isGiftBook=getIntent().getStringExtra("isGiftBook");
    }

    public void initView() {
        rl_back= (RelativeLayout) findViewById(R.id.rl_back);
        rl_order= (RelativeLayout) findViewById(R.id.rl_order);
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        tv_enterClass= (TextView) findViewById(R.id.tv_enterClass);
        // The activity itself is passed as the click listener, so all three views are handled by
        // onClick below.
        tv_enterClass.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title is set on every start, not only when the screen is first created.
        tvTitle.setText("购买课程");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if(v.getId()==R.id.tv_enterClass){
            Intent intent=new Intent(PayResultActivity2.this,MyNetClassActivity2.class);
            startActivity(intent);
            finish();
        }else if (v.getId()==R.id.rl_order){
            Intent intent=new Intent(PayResultActivity2.this,OrderActivity2.class);
            // Forwards isGiftBook exactly as it was received; it is null if the launcher did not
            // supply it.
            intent.putExtra("isGiftBook",isGiftBook);
            startActivity(intent);
            finish();
        }else if(v.getId()==R.id.rl_back){
           finish();
        }
    }
}
