package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;

/**
 * 修改申请: a refused refund applied for again (BackMoneyDetailActivity starts it with the
 * line's "podId" and the goods' "state" of the refused application, 2 or 1, which ApplyRefundHttp's
 * requestOnlyMoney sends); the form is OrderBackMoneyActivity's.
 */
public class ApplyBackMoneyActivity extends OrderBackMoneyActivity {

    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = getIntent().getIntExtra("state", 0);
        tvBackMoney.setText("修改退款申请");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("修改申请");
    }

    @Override
    protected void apply(String rrId, String remark) {
        applyRefundHttp.requestOnlyMoney(podId, rrId, remark, 1, state, null);
    }
}
