/*
 * Lists the coupons just redeemed, received as the coupons extra, and reacts to each row's use-now
 * button. When needBack is set, the button only closes the screen. Otherwise, a coupon whose
 * product type is 1 routes to a home screen and posts a book event on the default EventBus. Other
 * product types do nothing.
 */
package britetec.com.xinghuo_daying.ui.mine.coupons;

import android.support.v7.widget.LinearLayoutManager;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityNewCouponsBinding;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class NewCouponsActivity extends DataBindingActivity<ActivityNewCouponsBinding> {

    private BaseQuickAdapter<Coupons, DataBindingViewHolder> adapter;
    /**
     * These keys match the extras that CouponsActivity.commit sends. The list must be in place
     * before initView runs, because the adapter takes it at construction.
     */
    @Extra("coupons")
    public List<Coupons> coupons;
    @Extra("needBack")
    public boolean needBack;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("领取成功");
        mViewBinding.header.setExit(view -> onBackPressed());
        mViewBinding.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new ItemDecoration(this, mViewBinding.recyclerView);
        adapter = new BaseQuickAdapter<Coupons, DataBindingViewHolder>(R.layout.item_new_coupons, coupons) {
            @Override
            protected void convert(DataBindingViewHolder helper, Coupons item) {
                helper.setData(item);
                // Registers the use-now view so that taps on it reach the item-child listener
                // below.
                helper.addOnClickListener(R.id.use_now);
            }
        };
        mViewBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.use_now) {
                if (needBack) {
                    onBackPressed();
                    return;
                }
                // The coupon is read from the adapter's data at the tapped position; this local
                // name hides the field.
                Coupons coupons = (Coupons) adapter1.getData().get(position);
                if (coupons.getProductType() == 1) {
                    // Section code 3 routes to kaoYanHome, and any other value routes to main.
                    TRouter.go(SpUtil.getSectionCode() != 3 ? "main" : "kaoYanHome");
                    EventBus.getDefault().post("book");
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_coupons;
    }
}
