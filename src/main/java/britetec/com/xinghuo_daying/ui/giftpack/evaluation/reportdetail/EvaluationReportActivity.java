/*
 * Shows an evaluation report as a vertical list. initView wires an adapter to the RecyclerView.
 * initData asks the presenter for the report and shows a loading overlay. The presenter then calls
 * back either reportDataSuc with the item list or onError, and each hides the overlay. The
 * activity also listens on the default EventBus, registered in onStart and unregistered in
 * onDestroy, for ReportEvent messages, and a "close" message finishes it.
 */
package britetec.com.xinghuo_daying.ui.giftpack.evaluation.reportdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityEvaluationDetailsBinding;
import britetec.com.xinghuo_daying.ui.giftpack.adapter.EvaReportTotalAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.event.ReportEvent;

public class EvaluationReportActivity extends BaseActivity<EvaluationReportPresenter, ActivityEvaluationDetailsBinding> implements EvaluationReportContract.View {

    @Extra("reportId")
    public String reportId;
    private EvaReportTotalAdapter evaReportTotalAdapter;
    private List<MultiItemEntity> reportData;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_details;
    }

    /**
     * Delivered on the main thread, so finish() can be called directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(ReportEvent event) {

        switch (event.getMsg()) {
            case "share":

                break;
            case "close":
                finish();
                break;
        }
    }

    @Override
    public void initView() {

        // Both callbacks below use this adapter, so it has to be built before any report result
        // arrives.
        evaReportTotalAdapter = new EvaReportTotalAdapter(reportData, EvaluationReportActivity.this);
        mLayoutManager = new LinearLayoutManager(EvaluationReportActivity.this, LinearLayoutManager.VERTICAL, false);
        mViewBinding.rcvReport.setLayoutManager(mLayoutManager);
        evaReportTotalAdapter.bindToRecyclerView(mViewBinding.rcvReport);

        initEvent();
    }

    private void initEvent() {

        // Scrolls the list back to its first item when the bound listener fires.
        mViewBinding.setToTop(view -> {
            mViewBinding.rcvReport.scrollToPosition(0);
        });

    }

    @Override
    public void initData() {
        // The overlay shown next stays up until reportDataSuc or onError hides it.
        mPresenter.getReportDetailData(reportId);
        mViewBinding.rlLoading.setVisibility(View.VISIBLE);
        mViewBinding.pbLoading.show();
    }

    @Override
    public void reportDataSuc(List reportData) {

        mViewBinding.pbLoading.setVisibility(View.GONE);
        mViewBinding.rlLoading.setVisibility(View.GONE);

        evaReportTotalAdapter.setNewData(reportData);

    }

    @Override
    public void onError(int mode, String message) {

        mViewBinding.rlLoading.setVisibility(View.GONE);
        mViewBinding.pbLoading.setVisibility(View.GONE);

        // The empty layout is attached using the RecyclerView's parent as its container.
        showEmpty();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again every time the activity returns to the foreground, and EventBus
        // rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showEmpty() {

        evaReportTotalAdapter.setEmptyView(R.layout.layout_empty, (ViewGroup) mViewBinding.rcvReport.getParent());
    }

}
