/*
 * Screen shown after answers are submitted, which sets its title, listens to two views and reads a
 * report id from the starting intent. Tapping the report link opens the report for that id, while
 * the back icon and the back key both open the evaluation list. Every path that navigates away
 * also finishes this screen.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.utils.Log;

import britetec.com.xinghuo_daying.GiftPacks.evaluation.EvaluationListActivity;
import britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail.EvaluationReportActivity;
import britetec.com.xinghuo_daying.R;

/**
 * 答案提交成功
 */

public class SubmitSucActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Read from the "reportId" intent extra and may be null or empty, in which case the report
     * link does nothing.
     */
    private String reportId;
    @InjectView(R.id.tv_to_report)
    TextView tv_to_report;
    @InjectView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_suc);
        // Injection must happen before the lines below use the views, or those fields would still
        // be null.
        ButterKnife.inject(this);
        tvTitle.setText("提交成功");
        tv_to_report.setOnClickListener(this);
        ivLeftIcon.setOnClickListener(this);
        reportId = getIntent().getStringExtra("reportId");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both checks run on every click, but a given view can match only one of them.
        if (v == tv_to_report) {
            if (!TextUtils.isEmpty(reportId)) {
                Intent intent = new Intent(this, EvaluationReportActivity.class);
                intent.putExtra("reportId", reportId);
                startActivity(intent);
                finish();
            }
        }
        if (v == ivLeftIcon) {
            startActivity(new Intent(this, EvaluationListActivity.class));
            Log.e("submitSucAcitivity", "----------------");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the list and finishes this screen, and the event is still passed to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, EvaluationListActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
