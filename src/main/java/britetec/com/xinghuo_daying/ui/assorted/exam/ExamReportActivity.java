/*
 * Shows the result of a submitted exam section: an overall rate plus up to three sections, each
 * listing its questions in its own horizontal list. The response, id, type, question positions and
 * captions arrive as extras. initView wires three adapters over empty lists, and initData then
 * fills those lists from the response. The type string decides whether the continue button appears
 * and which screen and mode the continue and analysis buttons open.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinoro.apt.Extra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityExamReportBinding;
import britetec.com.xinghuo_daying.model.ExamReportResponse;
import britetec.com.xinghuo_daying.model.ExamReportResponseQuestion;
import britetec.com.xinghuo_daying.model.ExamReportResponseStructure;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ExamReportActivity extends DataBindingActivity<ActivityExamReportBinding> {

    /**
     * One adapter and list pair per report structure, in order. Each adapter holds the same list
     * instance that dataResponse later fills, so a notify call is enough to show the new rows.
     */
    private ExamReportAdapter mAdapter1, mAdapter2, mAdapter3;
    private List<ExamReportResponseQuestion> totalList1, totalList2, totalList3;

    @Extra("response")
    public ExamReportResponse reportResponse;

    @Extra("id")
    public String paperId;

    /**
     * "5" and "6" hide the continue button and open analysis in mode 4. "1" and "5" open the
     * listening screen for analysis; the others open the reading screen.
     */
    @Extra("type")
    public String type;

    @Extra("position")//all questions position
    public List<String> mPosition;

    @Extra("caption")//all questions  caption
    public HashMap<String, String> mCaption;

    @Override
    public void initView() {
        mViewBinding.tlExamReport.setExit(v -> {
            finish();
        });
        mViewBinding.tlExamReport.setTitle("测评报告");
        mViewBinding.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.recyclerView3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        totalList1 = new ArrayList<>();
        totalList2 = new ArrayList<>();
        totalList3 = new ArrayList<>();
        mAdapter1 = new ExamReportAdapter(R.layout.item_exam_report, totalList1);
        mAdapter2 = new ExamReportAdapter(R.layout.item_exam_report, totalList2);
        mAdapter3 = new ExamReportAdapter(R.layout.item_exam_report, totalList3);
        mAdapter1.setQuestionPosition(mPosition);
        mAdapter2.setQuestionPosition(mPosition);
        mAdapter3.setQuestionPosition(mPosition);
        mAdapter1.setCaption(mCaption);
        mAdapter2.setCaption(mCaption);
        mAdapter3.setCaption(mCaption);
        mAdapter1.type = type;
        mAdapter2.type = type;
        mAdapter3.type = type;
        mViewBinding.recyclerView1.setAdapter(mAdapter1);
        mViewBinding.recyclerView2.setAdapter(mAdapter2);
        mViewBinding.recyclerView3.setAdapter(mAdapter3);
        if (type.equals("6") || type.equals("5")) mViewBinding.tvJixu.setVisibility(View.GONE);
        initEvent();
    }

    private void initEvent() {
        // One map is shared by both buttons. Each click writes "type" before routing, so every
        // route gets the value for its own button.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", paperId);
        mViewBinding.tvJixu.setOnClickListener(v -> {
            // Type "1" continues to the reading screen in answer mode 0; every other type
            // continues to the writing screen with type 1.
            if (type.equals("1")) {
                map.put("type", 0);
                TRouter.go("exam_read", map);
            } else {
                map.put("type", 1);
                TRouter.go("exam_write", map);
            }
            finish();
        });
        mViewBinding.tvLookAnalysis.setOnClickListener(v -> {
            //解析
            int type1;
            if (type.equals("5") || type.equals("6")) {
                // Mode 4 makes the reading screen load the wrong-question book, using the
                // "cId,paperId" id it built for type "6".
                type1 = 4;
            } else type1 = 1;
            map.put("type", type1);
            if (type.equals("1") || type.equals("5")) TRouter.go("exam_listen", map);
            else TRouter.go("exam_read", map);
        });
        mViewBinding.tvShare.setOnClickListener(v -> {
            toShare();
        });
    }

    private void toShare() {
        // Share kind "8" is sent with the report id. On success the returned URL is shared under a
        // fixed title; on error a toast is shown.
        ApiFactory.share(new RequestShare("8", reportResponse.id, ""))
                .subscribe(dShareResponse -> {
                    ShareUtils.SHARE.share(this, "我的晨曦学堂阅读成绩", "我的晨曦学堂阅读成绩", dShareResponse.getUrl());
                }, e -> {
                    ToastUtil.show("分享失败！");
                });
    }

    @Override
    public void initData() {
        // Relies on initView having already created the lists and adapters.
        dataResponse();
    }

    private void dataResponse() {
        //报告结构view分类
        ExamReportResponseStructure s1 = reportResponse.structureList.get(0);
        if (reportResponse.structureList.size() > 1) {
            ExamReportResponseStructure s2 = reportResponse.structureList.get(1);
            totalList2.addAll(s2.questionList);
            mAdapter2.notifyDataSetChanged();
            mViewBinding.tvName2.setText(s2.name);
            mViewBinding.tvNum2.setText("共答对" + s2.rightNum + "道");
            // rightRate is a fraction string: "0.756" becomes 75.6 and is truncated to show 75%.
            mViewBinding.tvRate2.setText("正确率" + (int) (Float.parseFloat(s2.rightRate) * 100) + "%");
        }
        if (reportResponse.structureList.size() > 2) {
            ExamReportResponseStructure s3 = reportResponse.structureList.get(2);
            totalList3.addAll(s3.questionList);
            mAdapter3.notifyDataSetChanged();
            mViewBinding.tvName3.setText(s3.name);
            mViewBinding.tvNum3.setText("共答对" + s3.rightNum + "道");
            mViewBinding.tvRate3.setText("正确率" + (int) (Float.parseFloat(s3.rightRate) * 100) + "%");
        }
        totalList1.addAll(s1.questionList);
        mAdapter1.notifyDataSetChanged();
        // The progress view gets the unrounded percentage, while tvValue below shows the same
        // value truncated to an int.
        mViewBinding.circularProgress.setProgress(reportResponse.paperRightRate * 100);
        mViewBinding.tvName1.setText(s1.name);
        mViewBinding.tvNum1.setText("共答对" + s1.rightNum + "道");
        mViewBinding.tvRate1.setText("正确率" + (int) (Float.parseFloat(s1.rightRate) * 100) + "%");
        mViewBinding.tvValue.setText((int) (reportResponse.paperRightRate * 100) + "%");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_report;
    }
}
