/*
 * Shows a fixed success state and, when the comment link is tapped, passes the order id it was
 * started with on to CommentListActivity. The activity is the link's click listener, so onClick
 * must check which view fired.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

/**
 * 交易成功: shown once the user has confirmed receipt of an order (MyOrderDetailActivity
 * starts it with the order's "orderId"); its comment link goes on to the order's products to comment.
 */
public class DealSuccessfulActivity extends BaseActivity {

    private TextView tvDealState;
    private TextView tvToComment;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_successful);
        tvDealState = (TextView) findViewById(R.id.tvDealState);
        tvToComment = (TextView) findViewById(R.id.tvToComment);
        // getStringExtra gives null when the extra is absent, and that null is forwarded
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
        tvDealState.setText("交易成功");
        tvToComment.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the title is applied again each time the screen comes back to the
        // front.
        setHeadTitle("交易成功");
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvToComment) {
            Intent intent = new Intent(this, CommentListActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            // Finishing here means Back from the comment list skips this screen.
            finish();
        }
    }
}
