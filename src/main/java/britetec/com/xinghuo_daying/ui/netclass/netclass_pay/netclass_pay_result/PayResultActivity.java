/*
 * Shows the payment result without a presenter. Binding handlers close the screen or route by name
 * through TRouter to "order" or "netClass"; initData is empty.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_pay_result;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPayResultBinding;

public class PayResultActivity extends DataBindingActivity<ActivityPayResultBinding> {

    @Override
    public void initView() {
        initEvent();
    }

    private void initEvent() {
        mViewBinding.setBack(v -> finish());
        mViewBinding.setOrderClick(v -> TRouter.go("order"));
        mViewBinding.setEnterMyClass(v -> TRouter.go("netClass"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initData() {

    }
}
