/*
 * Menu screen for score estimation. One option opens the manual-entry screen that matches the
 * user's level; the other opens the notice dialog screen.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;

public class EstimateScoreActivity extends BaseActivity {
    private TextView tvEstimateByHand;
    private TextView tvEstimateAuto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_score);
        tvEstimateByHand = (TextView) findViewById(R.id.tvEstimateByHand);
        tvEstimateAuto = (TextView) findViewById(R.id.tvEstimateAuto);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("估分神器");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume, so the listeners are attached again each time the screen returns to the
        // foreground; the activity itself handles the clicks.
        tvEstimateByHand.setOnClickListener(this);
        tvEstimateAuto.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == tvEstimateByHand) {
            // The level code from AppHolder picks the screen: "01" opens
            // EstimateCET4ByHandActivity, "02" opens EstimateCET6ByHandActivity, and any other
            // value does nothing.
            if (AppHolder.getInstance().getLevelType().equals("01")) {
                Intent intent = new Intent(EstimateScoreActivity.this, EstimateCET4ByHandActivity.class);
                startActivity(intent);
            } else if (AppHolder.getInstance().getLevelType().equals("02")) {
                Intent intent = new Intent(EstimateScoreActivity.this, EstimateCET6ByHandActivity.class);
                startActivity(intent);
            }
        }
        // Not an else branch, but the two views are distinct, so at most one of the two blocks
        // runs per click.
        if (v == tvEstimateAuto) {
            Intent intent = new Intent(EstimateScoreActivity.this,EstimateDialogActivity.class);
            startActivity(intent);
        }
    }
}
