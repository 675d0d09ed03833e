/*
 * Shows the shipment tracking list for one order. On setup it either uses an order passed in
 * through the intent or asks the presenter to fetch it by id. Once an order is available it is
 * bound to the layout, and if it carries logistics info the presenter fetches tracking entries
 * that fill the RecyclerView. The presenter answers through the View callbacks showDetail and
 * logisticsMsg, so both startup paths meet in loadLogistics.
 */
package britetec.com.xinghuo_daying.ui.mine.order.logistics;

import android.support.v7.widget.LinearLayoutManager;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityLogisticsMsgBinding;
import britetec.com.xinghuo_daying.model.LogisticsMessage;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class LogisticsMsgActivity extends BaseActivity<LogisticsMsgPresenter, ActivityLogisticsMsgBinding> implements LogisticsMsgContract.View {

    @Extra("orderId")
    public String orderId;

    @Extra("orderDetail")
    public OrderDetail mDetail;

    private BaseQuickAdapter<LogisticsMessage.DataBean, DataBindingViewHolder> mAdapter;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("查看物流");
        mViewBinding.header.setExit(v -> onBackPressed());

        mViewBinding.rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        // Each row is bound through data binding, and only the row at layout position 0 gets the
        // top flag image, so the first entry is drawn differently from all later ones.
        mAdapter = new BaseQuickAdapter<LogisticsMessage.DataBean, DataBindingViewHolder>(R.layout.item_logistics) {
            @Override
            protected void convert(DataBindingViewHolder helper, LogisticsMessage.DataBean item) {
                helper.setData(item);
                if (helper.getLayoutPosition() == 0) {
                    helper.setImageResource(R.id.iv_flag, R.drawable.bg_logistics_top);
                } else {
                    helper.setImageResource(R.id.iv_flag, R.drawable.bg_logistics);
                }
            }
        };
        mViewBinding.rvLogistics.setAdapter(mAdapter);

        // Without a passed-in order the detail must be fetched first; showDetail then continues
        // into loadLogistics, so both branches end the same way.
        if (mDetail == null) {
            mPresenter.loadOrderDetail(orderId);
        } else {
            loadLogistics(mDetail);
        }
    }

    private void loadLogistics(OrderDetail detail) {
        mViewBinding.setOrder(detail);
        OrderDetail.LogisticsInfo info = detail.getLogisticsInfo();
        // An order with no logistics info gets no tracking request, so the list stays empty while
        // the order fields are still shown.
        if (info != null) {
            mPresenter.loadLogisticsMsg(info.getExpressCode(), info.getLogisticsCodeNum());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_msg;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void logisticsMsg(List<LogisticsMessage.DataBean> list) {
        // Replaces the whole list with the received entries rather than appending to what is
        // shown.
        mAdapter.setNewData(list);
    }

    @Override
    public void showDetail(OrderDetail detail) {
        loadLogistics(detail);
    }
}
