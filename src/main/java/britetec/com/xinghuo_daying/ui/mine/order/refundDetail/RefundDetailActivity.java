/*
 * Shows the detail screen for one refund request. On start it asks the presenter for the refund
 * record named by the "id" extra, and the result comes back through detail(). detail() stores the
 * record and shows progress sections, a message and button text that depend on the record's status
 * and type. The header's right button opens a customer-service chat. cancel() works from the
 * stored record, so it does nothing until a fetch has succeeded; for status 3 it opens the refund
 * form again with the same id.
 */
package britetec.com.xinghuo_daying.ui.mine.order.refundDetail;

import android.view.View;

import com.prinoro.apt.Extra;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityRefundDetailBinding;
import britetec.com.xinghuo_daying.model.RefundOrderDetail;
import britetec.com.xinghuo_daying.ui.mine.order.refund.RefundActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.UdeskUtils;

public class RefundDetailActivity extends BaseActivity<RefundDetailPresenter, ActivityRefundDetailBinding> implements RefundDetailContract.View {
    /**
     * Injected from the launching route's "id" extra, then passed unchanged to loadDetail and to
     * the refund form.
     */
    @Extra("id")
    public String id;

    /**
     * Stays null until the fetch succeeds, and cancel() relies on that null to ignore taps made
     * before data arrives.
     */
    private RefundOrderDetail mDetail;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("退款详情");
        mViewBinding.header.setExit(v -> onBackPressed());

        // Only the right-side drawable is set (left, top and bottom are 0), so the header's right
        // text shows the service icon.
        mViewBinding.header.tvRight.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_service,0);
        mViewBinding.header.setRightClick(v -> UdeskUtils.openChatView(v.getContext()));
    }

    @Override
    public void initData() {
        mPresenter.loadDetail(id);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void cancel(View v) {
        if (mDetail == null) {
            return;
        }

        // Status 3 is the state where detail() labels the button "修改申请", so a tap reopens
        // RefundActivity with this id to resubmit the request.
        if (mDetail.getStatus()==3){
            TRouter.go(RefundActivity.class.getSimpleName(), Ext.EXT.create().put("id",id));
        }
        if (mDetail.getStatus() == 1) {

        }
        if (mDetail.getStatus() == 2) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void detail(RefundOrderDetail data) {
        mDetail = data;
        // Type 2 shows only the reason, while other types add the status text and amount, for
        // example "买家要求退款，<status>,退款金额：12.5元,<reason>".
        if (data.getType()==2){
            mViewBinding.tvRightContent.setText("买家要求退款，"+data.getReason());
        }else {
            mViewBinding.tvRightContent.setText("买家要求退款，"+ data.getStatusStr()+",退款金额：" + data.getMoney() + "元," + data.getReason());
        }
        // The status checks are separate ifs, and the ll sections are only ever made visible here,
        // so each status reveals the steps it has reached on top of the layout's defaults.
        if (data.getStatus() == 1) {
            mViewBinding.tvPublish.setVisibility(View.GONE);
            mViewBinding.tvPublish.setText("取消退款");
            mViewBinding.llCreate.setVisibility(View.VISIBLE);
            mViewBinding.llWait.setVisibility(View.VISIBLE);
            mViewBinding.tvLeftContent.setText("如果商家在15天内未处理，系统将自动退款给您。");
        }
        // For type 2, status 2 asks the buyer to enter return shipping details within 5 days; for
        // other types it only tells them to wait for the merchant's refund.
        if (data.getStatus() == 2) {
            if (data.getType()==2){
                mViewBinding.tvPublish.setVisibility(View.VISIBLE);
                mViewBinding.tvPublish.setText("填写退货信息");
                mViewBinding.tvAgree.setText("请在5天内退货，逾期未退货系统将自动关闭退货申请。");
            }else {
                mViewBinding.tvPublish.setVisibility(View.GONE);
                mViewBinding.tvAgree.setText("商家收到货后,会在3个工作日内退款至你的支付账户,请耐心等待哦。");
            }
            mViewBinding.llCreate.setVisibility(View.VISIBLE);
            mViewBinding.llWait.setVisibility(View.VISIBLE);
            mViewBinding.llAgree.setVisibility(View.VISIBLE);
        }
        if (data.getStatus() == 3) {
            mViewBinding.tvPublish.setVisibility(View.VISIBLE);
            mViewBinding.llRefuse.setVisibility(View.VISIBLE);
            mViewBinding.llCreate.setVisibility(View.VISIBLE);
            mViewBinding.llWait.setVisibility(View.VISIBLE);
            mViewBinding.tvPublish.setText("修改申请");
        }
        // Status 4 reveals every step section, including success, and repeats the refunded amount
        // in the success text.
        if (data.getStatus() == 4) {
            mViewBinding.llCreate.setVisibility(View.VISIBLE);
            mViewBinding.llWait.setVisibility(View.VISIBLE);
            mViewBinding.llAgree.setVisibility(View.VISIBLE);
            mViewBinding.llWaitDeliver.setVisibility(View.VISIBLE);
            mViewBinding.llSuccess.setVisibility(View.VISIBLE);
            mViewBinding.tvPublish.setVisibility(View.GONE);
            mViewBinding.tvSuccess.setText("商家已经将您的" + data.getMoney() + "元退款返回至您的支付账户，请注意查收。");
        }
    }

    /**
     * A failed fetch leaves mDetail null, so cancel() keeps returning early.
     */
    @Override
    public void onError(int requestCode, String msg) {

    }
}
