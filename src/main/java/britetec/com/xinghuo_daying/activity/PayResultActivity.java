/*
 * Confirms a finished payment by showing the order code passed in by PayOrderActivity, and offers
 * two exits: open the order detail screen with orderId, or simply close.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity2.MyOrderDetailActivity2;
import britetec.com.xinghuo_daying.base.BaseActivity;

/**
 * 支付结果页
 */

public class PayResultActivity extends BaseActivity {

    private TextView tvOrderCode, tvConfirm, tvReturnHome;
    private String orderCode;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        tvOrderCode = (TextView) findViewById(R.id.tvOrderCode);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvReturnHome = (TextView) findViewById(R.id.tvReturnHome);

        // Both values are intent extras set by PayOrderActivity after a successful Alipay or
        // WeChat payment.
        orderCode = getIntent().getStringExtra("orderCode");
        orderId = getIntent().getStringExtra("orderId");
        tvOrderCode.setText("订单号: " + orderCode);

        setListener();
    }

    private void setListener() {
        tvConfirm.setOnClickListener(this);
        tvReturnHome.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("支付订单");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        // The detail screen needs only orderId; finishing keeps this result page off the back
        // stack.
        if (view == tvConfirm) {
            Intent intent = new Intent(PayResultActivity.this, MyOrderDetailActivity2.class);
            intent.putExtra("orderId",orderId);
            startActivity(intent);
            finish();
        }
        // Returning home just closes this page, because PayOrderActivity has already finished, so
        // whatever lies below it shows.
        if (view == tvReturnHome) {
            finish();
        }
    }
}
