/*
 * Shows the exam report by splitting the ScanReport list from the "total" extra by type. The types
 * become at most three horizontal lists, in order of first appearance. Each list shows its type
 * name, the count of items whose getRight() is true and a percentage. initView creates the lists
 * and adapters that initData then fills, and the overall score is the integer average of the three
 * percentages.
 */
package britetec.com.xinghuo_daying.ui.scan.paper;

import android.support.v7.widget.LinearLayoutManager;

import com.prinoro.apt.Extra;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityScanReportBinding;
import britetec.com.xinghuo_daying.model.ScanReport;
import britetec.com.xinghuo_daying.ui.scan.adapter.ScanReportAdapter;

/**
 * 扫描卷考试报告
 */
public class ScanReportActivity extends DataBindingActivity<ActivityScanReportBinding> {

    /**
     * Filled from the launch extras before initData reads it.
     */
    @Extra("total")
    public ArrayList<ScanReport> reports;
    private List<ScanReport> totalList1;
    private List<ScanReport> totalList2;
    private List<ScanReport> totalList3;
    private ScanReportAdapter mAdapter1;
    private ScanReportAdapter mAdapter2;
    private ScanReportAdapter mAdapter3;

    @Override
    public void initView() {
        mViewBinding.tlExamReport.setExit(v -> finish());
        mViewBinding.tlExamReport.setTitle("测评报告");

        mViewBinding.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.recyclerView3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        totalList1 = new ArrayList<>();
        totalList2 = new ArrayList<>();
        totalList3 = new ArrayList<>();

        mAdapter1 = new ScanReportAdapter(R.layout.item_scan_report, totalList1);
        mAdapter2 = new ScanReportAdapter(R.layout.item_scan_report, totalList2);
        mAdapter3 = new ScanReportAdapter(R.layout.item_scan_report, totalList3);

        mViewBinding.recyclerView1.setAdapter(mAdapter1);
        mViewBinding.recyclerView2.setAdapter(mAdapter2);
        mViewBinding.recyclerView3.setAdapter(mAdapter3);
    }

    @Override
    public void initData() {
        formatData();
    }

    private void formatData() {
        // An empty string marks a slot not yet taken by a type.
        String str1 = "";
        String str2 = "";
        String str3 = "";

        for (ScanReport item : reports) {
            // Assigns types to slots in order of first appearance. Example: types A, B, A, C give
            // str1 A, str2 B, str3 C.
            if (str1.equals(""))
                str1 = item.type;
            else if (!str1.equals(item.type) && str2.equals(""))
                str2 = item.type;
            else if (!str1.equals(item.type) && !str2.equals(item.type) && str3.equals(""))
                str3 = item.type;
        }

        // Items matching neither of the first two slots go to list 3, so any type beyond the third
        // is counted under str3's name.
        for (ScanReport item : reports) {
            if (item.type.equals(str1))
                totalList1.add(item);
            else if (item.type.equals(str2))
                totalList2.add(item);
            else
                totalList3.add(item);
        }

        // The adapters hold the same list objects that initView created, so a notify is enough to
        // show the added items.
        mAdapter1.notifyDataSetChanged();
        mAdapter2.notifyDataSetChanged();
        mAdapter3.notifyDataSetChanged();


        mViewBinding.tvName1.setText(str1);
        mViewBinding.tvName2.setText(str2);
        mViewBinding.tvName3.setText(str3);

        int right1 = 0;
        int right2 = 0;
        int right3 = 0;

        for (ScanReport item : totalList1) {
            if (item.getRight())
                ++right1;
        }

        for (ScanReport item : totalList2) {
            if (item.getRight())
                ++right2;
        }

        for (ScanReport item : totalList3) {
            if (item.getRight())
                ++right3;
        }

        mViewBinding.tvNum1.setText("共答题" + right1 + "道");
        mViewBinding.tvNum2.setText("共答题" + right2 + "道");
        mViewBinding.tvNum3.setText("共答题" + right3 + "道");

        mViewBinding.tvRate1.setText("正确率" + rate(right1, totalList1) + "%");
        mViewBinding.tvRate2.setText("正确率" + rate(right2, totalList2) + "%");
        mViewBinding.tvRate3.setText("正确率" + rate(right3, totalList3) + "%");

        // Empty groups count as 0 in the average. Example: rates 80, 50 and 0 give 130 / 3 = 43.
        mViewBinding.tvValue.setText((rate(right1, totalList1) + rate(right2, totalList2) + rate(right3, totalList3)) / 3 + "%");
        mViewBinding.circularProgress.setProgress((rate(right1, totalList1) + rate(right2, totalList2) + rate(right3, totalList3)) / 3);
    }

    /**
     * Integer percentage rounded down, 0 for an empty list. Example: 2 right of 3 gives 200 / 3 =
     * 66.
     */
    private int rate(int right, List<ScanReport> list) {
        return list.isEmpty() ? 0 : right * 100 / list.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_report;
    }
}
