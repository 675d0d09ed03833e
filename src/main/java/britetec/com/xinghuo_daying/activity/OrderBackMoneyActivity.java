/*
 * Collects a refund reason and a remark for one order line and submits them. onCreate shows the
 * amount, builds the two http helpers with this activity as the callback and requests the reason
 * list. onRequestSuccess tells the reason-list reply (code 1) from the applied reply (code 3).
 * onClick checks that a reason is chosen, then passes its id and the trimmed remark to apply.
 * After code 3 the activity opens BackMoneyDetailActivity with status "refund_audit" and finishes
 * itself.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.BackMoneyReason;
import britetec.com.xinghuo_daying.http.ApplyRefundHttp;
import britetec.com.xinghuo_daying.http.ReasonListHttp;

/**
 * 申请退款: the refund form for one order line, a reason from the server's list and a remark
 * (MyOrderDetailActivity starts it with the line's "podId" and its "money"; the reasons come from ReasonListHttp,
 * the application goes through ApplyRefundHttp); once applied, the refund's detail opens.
 */
public class OrderBackMoneyActivity extends BaseActivity {

    protected TextView tvBackMoney;
    protected ListView lvReason;
    protected EditText etRemark;
    protected TextView tvSubmit;
    protected ReasonListHttp reasonListHttp;
    protected ApplyRefundHttp applyRefundHttp;
    protected List<BackMoneyReason> reasons;
    protected String podId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_back_money);
        tvBackMoney = (TextView) findViewById(R.id.tvBackMoney);
        lvReason = (ListView) findViewById(R.id.lvReason);
        etRemark = (EditText) findViewById(R.id.etRemark);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        podId = getIntent().getStringExtra("podId");
        // A missing "money" extra shows as 0.
        double money = getIntent().getDoubleExtra("money", 0);
        // "#.##" keeps at most two decimals and drops trailing zeros: 30.0 shows "30" and 12.5
        // shows "12.5".
        tvBackMoney.setText("退款金额:¥" + new DecimalFormat("#.##").format(money));
        reasonListHttp = new ReasonListHttp(this, this);
        applyRefundHttp = new ApplyRefundHttp(this, this);
        tvSubmit.setOnClickListener(this);
        reasonListHttp.request();
        showProgress(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("申请退款");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1) {
            reasons = reasonListHttp.getReasons();
            // names is built in the same order as reasons, so a checked position in lvReason is
            // also an index into reasons.
            List<String> names = new ArrayList<>();
            if (reasons != null) {
                for (BackMoneyReason reason : reasons) {
                    names.add(reason.getName());
                }
            }
            lvReason.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        }
        if (requestCode == 3) {
            UiUtil.showShortToast(this, "退款申请已提交~");
            Intent intent = new Intent(this, BackMoneyDetailActivity.class);
            intent.putExtra("podId", podId);
            intent.putExtra("status", "refund_audit");
            startActivity(intent);
            finish();
        }
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvSubmit) {
            int checked = lvReason.getCheckedItemPosition();
            // The submit is refused, with a toast and no request, while the reasons have not
            // loaded, nothing is checked (getCheckedItemPosition gives -1) or the position lies
            // outside the list.
            if (reasons == null || checked < 0 || checked >= reasons.size()) {
                UiUtil.showShortToast(this, "请选择退款原因");
                return;
            }
            // The trimmed remark may be empty; only a reason is required.
            apply(reasons.get(checked).getId(), etRemark.getText().toString().trim());
            showProgress(true);
        }
    }

    /** Sends the refund application for this order line. */
    protected void apply(String rrId, String remark) {
        // Uses the podId read in onCreate; the outcome comes back to onRequestSuccess, where code
        // 3 opens the refund detail.
        applyRefundHttp.request(podId, rrId, remark, 1, null);
    }
}
