/*
 * Shows a score report: an overall correct rate with a circular progress bar, plus a sectioned
 * list of structure groups and their children. With an empty reportId it loads the current report
 * through getReport, shows the history link, and offers a share that uploads the report as JSON.
 * With an id it loads that report's detail and offers a share by id instead. A load failure or a
 * null report switches the binding into its empty state.
 */
package britetec.com.xinghuo_daying.ui.assorted.report;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinoro.apt.Extra;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityReportBinding;
import britetec.com.xinghuo_daying.model.Report;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.StructureChildren;
import britetec.com.xinghuo_daying.model.StructureList;
import britetec.com.xinghuo_daying.model.StructureSection;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ReportActivity extends DataBindingActivity<ActivityReportBinding> {
    /**
     * Injected from the launch extras under "id", which ReportListActivity supplies. It is
     * compared against "" in initView and initData, so it must be non-null by then.
     */
    @Extra("id") public String reportId;
    private Report mReport;
    private List<StructureSection> totalList;
    private ReportSectionAdapter mAdapter;

    @Override
    public void initView() {
        mViewBinding.tlReport.setTitle("成绩报告");
        mViewBinding.tlReport.setExit(view -> finish());
        mViewBinding.tvHistory.setVisibility(reportId.equals("") ? View.VISIBLE : View.GONE);
        mViewBinding.tvShare.setVisibility(reportId.equals("") ? View.VISIBLE : View.GONE);
        mViewBinding.tvShare1.setVisibility(!reportId.equals("") ? View.VISIBLE : View.GONE);
        mViewBinding.rvReport.setLayoutManager(new LinearLayoutManager(mContext));
        totalList = new ArrayList<>();
        mAdapter = new ReportSectionAdapter(R.layout.item_report_section, R.layout.heard_report, totalList);
        mViewBinding.rvReport.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tvHistory.setOnClickListener(view -> TRouter.go("report_history"));
        // Serializes whatever mReport holds at click time, which is the report stored by
        // formatData.
        mViewBinding.tvShare.setOnClickListener(view -> toShare("12", GsonUtils.getGson().toJson(mReport)));
        mViewBinding.tvShare1.setOnClickListener(view -> toShare("8", reportId));
    }

    private void toShare(String fileType, String id) {
        // For type "8" the id goes into the second RequestShare argument, and for type "12" into
        // the third; the other slot is left empty. The URL from the response is what gets shared.
        ApiFactory.share(new RequestShare(fileType, fileType.equals("8") ? id : "", fileType.equals("12") ? id : ""))
                .subscribe(responseShare -> ShareUtils.SHARE.share(this, "我的星火英语成绩", "我的星火英语成绩", responseShare.getUrl()), throwable -> ToastUtil.show("分享失败！"));
    }

    @Override
    public void initData() {
        showLoadingDialog();
        if (reportId.equals(""))
            ApiFactory.getReport().subscribe(report -> formatData(report), throwable -> showEmpty());
        else
            ApiFactory.getReportDetail(reportId).subscribe(report -> formatData(report), throwable -> showEmpty());
    }

    private void showEmpty() {
        // Wrapped in runOnUiThread because it is called from the request error callbacks as well
        // as from formatData.
        runOnUiThread(() -> {
            hindLoadingDialog();
            mViewBinding.setIsShow(true);
        });
    }

    private void formatData(Report report) {
        hindLoadingDialog();
        if (report == null) {
            showEmpty();
            return;
        }
        mReport = report;
        // rightRate is a fraction. For example, 0.856 shows as 85% because the int cast truncates,
        // while the progress bar receives 85.6.
        mViewBinding.tvValue.setText((int) (mReport.rightRate * 100f) + "%");
        mViewBinding.circularProgress.setProgress(mReport.rightRate * 100f);
        // Each group becomes a header entry followed by one entry per child, appended to
        // totalList. For groups A(a1, a2) and B(b1), the list is A, a1, a2, B, b1.
        for (StructureList list : mReport.structureList) {
            StructureSection section = new StructureSection(true, list.name);
            totalList.add(section);
            for (StructureChildren children : list.children) {
                section = new StructureSection(children);
                totalList.add(section);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }
}
