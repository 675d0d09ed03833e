/*
 * Shows a consignee's name, address and phone, passed in through intent extras, together with a
 * carrier name and waybill number from a DeliverInfo. initView reads the extras and sets up the
 * title bar with a back action that finishes the activity. initData fills the views, and
 * dataResponse stores a DeliverInfo and fills them again.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_order.logisticsmsg;

import android.text.TextUtils;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityNetclassLogisticsMsgBinding;
import britetec.com.xinghuo_daying.model.DeliverInfo;

public class LogisticsMsgActivity extends BaseActivity<LogisticsMsgPresenter, ActivityNetclassLogisticsMsgBinding> implements LogisticsMsgContract.View {


    private String id;
    private String consignee;
    private String address;
    private String telephone;
    private DeliverInfo infos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_netclass_logistics_msg;
    }

    @Override
    public void initView() {
        // Each extra is read as a string; a missing extra yields null, which the concatenations in
        // setData render as the text null after the label.
        id = getIntent().getStringExtra("id");
        consignee = getIntent().getStringExtra("consignee");
        address = getIntent().getStringExtra("address");
        telephone = getIntent().getStringExtra("telephone");

        mViewBinding.titleNetclassLogistics.setTitle("物流信息");
        initEvent();
    }

    private void initEvent() {
        mViewBinding.titleNetclassLogistics.setExit(v -> finish());
    }

    @Override
    public void initData() {
        setData();
    }

    /**
     * Runs from initData and again from dataResponse. infos is set only by dataResponse, so if that has not been called
     * yet, the logistics lines keep their layout text.
     */
    private void setData() {
        // Hides the placeholder view and shows the logistics and consignee sections on every call,
        // so a repeat call from dataResponse produces the same layout.
        mViewBinding.view.setVisibility(View.GONE);
        mViewBinding.llLogistics.setVisibility(View.VISIBLE);
        mViewBinding.llConsigneemsg.setVisibility(View.VISIBLE);
        mViewBinding.tvConsignee.setText("收货人：" + consignee);//收货人
        mViewBinding.tvAddress.setText("地址：" + address);//地址
        mViewBinding.tvTelephone.setText("联系电话：" + telephone);//电话
        if (infos != null) {
            // Without a carrier name, both lines are reset to bare labels, so a waybill code
            // appears only alongside a carrier name.
            if (!TextUtils.isEmpty(infos.getLogName())) {
                mViewBinding.tvLogisticsFrom.setText("承运来源：" + infos.getLogName());
                mViewBinding.tvLogisticsNum.setText("运货单号：" + infos.getLogCode());
            } else {
                mViewBinding.tvLogisticsFrom.setText("承运来源：");
                mViewBinding.tvLogisticsNum.setText("运货单号：");
            }
        }
    }


    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void dataResponse(int type, DeliverInfo infos) {
        // Stored before setData so that refresh uses the new info; a null argument leaves the
        // logistics lines as they were.
        this.infos = infos;
        setData();
    }

}
