/*
 * Shows a gift-pack report. On data init it asks the presenter for the report by contentId and
 * type, and the success callback fills a grid of numbered question cells along with the creation
 * time, correct rate and time used. The grid adapter reads the shared question list that setData
 * refills. Tapping a cell, or the see-analysis button (position 0), opens AnalysisActivity with
 * the question set id, but only once a report has arrived. A failed load shows the message and
 * closes the screen.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.report;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityReportGiftpackBinding;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.model.ReadingReportBean;
import britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.MyBaseAdapter;

/**
 *  礼包报告
 */

public class ReportGiftpackActivity extends BaseActivity<ReportPresenter, ActivityReportGiftpackBinding> implements ReportContract.View{
    @Extra("contentId")
    public String contentId;
    @Extra("questionType")
    public String mQuestionType;
    @Extra("type")
    public int type;
    /**
     * Null until the first successful load; goToAnalysis and trainingReportError both test it to
     * know whether a report has arrived.
     */
    private ReadingReportBean mReportBean;
    /**
     * Backing list for GvAdapter; it is created once and refilled in place, so the adapter always
     * reads the same reference.
     */
    private ArrayList<QuestionBean> mReportQuestionBeenList = new ArrayList<>();
    private GvAdapter mGvAdapter;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_giftpack;
    }

    @Override
    public void initView() {
        mViewBinding.setInstance(this);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        mGvAdapter = new GvAdapter();
        mViewBinding.sgvReport.setAdapter(mGvAdapter);
    }

    private void initListener() {
        // The grid position equals the question index, so it is passed on as the starting position
        // for the analysis screen.
        mViewBinding.sgvReport.setOnItemClickListener((parent, view, position, id) -> {
            goToAnalysis(position);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title is set on every start, not only on creation.
        mViewBinding.tvTitle.setText(R.string.giftpack_report);
    }

    @Override
    public void initData() {
        // contentId is sent as the training id that the presenter's request takes.
        mPresenter.trainingReport(contentId,type);
    }

    @Override
    public void trainingReportSucc(ReadingReportBean result) {
        if(result != null) {
            this.mReportBean = result;
            setData();
        }
    }

    @Override
    public void trainingReportError(String status, String msg) {
        // Grays the analysis area only when no report was ever loaded; the screen closes right
        // after the message either way.
        if(mReportBean==null) {
            mViewBinding.rlAnalysis.setBackgroundResource(R.color.bac_gray);
        }
        ToastUtil.show(msg);
        finish();
    }


    private void setData() {
        if(mReportBean == null ||mReportBean.question == null) {
            return;
        }
        this.mReportQuestionBeenList.clear();
        // Copies the questions in place; notifyDataSetChanged makes the grid redraw from the new
        // list.
        this.mReportQuestionBeenList.addAll(mReportBean.question.questionItemList);
        mGvAdapter.notifyDataSetChanged();

        mViewBinding.tvReportCreate.setText("报告生成时间 : " + mReportBean.createDate);
        // rightRate is a fraction string that is scaled to a percent and truncated, e.g. "0.75"
        // becomes 75%.
        mViewBinding.tvReportRate.setText((int) (Float.parseFloat(mReportBean.rightRate)*100) + "%");
        //答题用时
        int time = Integer.parseInt(mReportBean.useTime + "");
        StringBuffer startTime = new StringBuffer();
        // Each part is padded to two digits, e.g. 125 gives 2 minutes and 5 seconds, written
        // 02'05''; minutes of 100 or more keep all their digits.
        startTime.append((time / 60<10?"0":"") + time / 60).append("'");
        startTime.append((time % 60<10?("0"+time%60):(""+time%60)) + "''");
        mViewBinding.tvReportTime.setText( "用时 : " + startTime);
    }

    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_see_analysis:
                // The see-analysis button always starts from the first question.
                goToAnalysis(0);
                break;

            default:
                break;
        }
    }

    //去解析
    private void goToAnalysis(int position) {
        intent = new Intent(this, AnalysisActivity.class);
        intent.putExtra("position",position);
        // Without a loaded report there is no question set id, so the user is told to wait instead
        // of the screen opening.
        if (this.mReportBean != null && mReportBean.question != null) {//解析传trainingId
            intent.putExtra("trainingId",mReportBean.question.id);
            intent.putExtra("questionType",mQuestionType);
            startActivity(intent);
        } else {
            ToastUtil.show("题目未加载完，请稍后!");
        }
    }

    @Override
    public void onError(int status, String msg) {

    }

    /**
     * 题目适配器
     */
    private class GvAdapter extends MyBaseAdapter {

        @Override
        public int getCount() {
            // One cell per question in the list that setData last filled.
            return mReportQuestionBeenList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            View view ;
            // Reuses the recycled cell and its holder when one is given, inflating only new cells.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ReportGiftpackActivity.this).inflate(R.layout.item_option_report, null);
                holder.tv = (TextView) view.findViewById(R.id.tv_item);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Cells show one-based numbers, e.g. position 0 shows 1.
            holder.tv.setText((position + 1) + "");

            //判定状态改变选择器
            if (mReportQuestionBeenList.get(position).status == 3)  //未答题状态
            {
                holder.tv.setSelected(false);
                holder.tv.setEnabled(false);

            } else if (mReportQuestionBeenList.get(position).status == 1)  //已做对状态
            {
                holder.tv.setSelected(true);
                holder.tv.setEnabled(false);


            } else if (mReportQuestionBeenList.get(position).status == 2)   //做错状态
            {
                holder.tv.setEnabled(true);
                holder.tv.setSelected(false);

            }
            return view;
        }

        private class ViewHolder {
            private TextView tv;
        }
    }
}
