/*
 * Shows the report for one training. The screen reads trainingId and questionType from the
 * launching Intent and asks the presenter to load the report. When the load succeeds it fills the
 * header texts and a grid with one numbered cell per question, styled by that question's status.
 * Tapping a cell, or the see-analysis text, opens AnalysisActivity at that position (0 for the
 * text) with the same training id and question type. On failure it shows the message in a toast
 * and closes. initView must run before initData, because initData sends mTrainingId.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.report;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollGridView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.GiftPacks.base.GiftBaseActivity;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReadingReportBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportQuestionBean;
import britetec.com.xinghuo_daying.GiftPacks.homework.analysis.AnalysisActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;

public class ReportActivity extends GiftBaseActivity<ReportPresenter> implements ReportContract.View {

    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.iv_card)
    ImageView mIvCard;
    @InjectView(R.id.tv_report_create)
    TextView mTvReportCreate;
    @InjectView(R.id.tv_report_rate)
    TextView mTvReportRate;
    @InjectView(R.id.rl_degree_report)
    AutoRelativeLayout mRlDegreeReport;
    @InjectView(R.id.tv_report_time)
    TextView mTvReportTime;
    @InjectView(R.id.tv_correct_color)
    TextView mTvCorrectColor;
    @InjectView(R.id.iv_correct_color)
    ImageView mIvCorrectColor;
    @InjectView(R.id.tv_error_color)
    TextView mTvErrorColor;
    @InjectView(R.id.iv_error_color)
    ImageView mIvErrorColor;
    @InjectView(R.id.sgv_report)
    NoScrollGridView mSgvReport;
    @InjectView(R.id.tv_hearing_exercise_errer_analyze)
    TextView mTvHearingExerciseErrerAnalyze;
    @InjectView(R.id.tv_see_analysis)
    TextView mTvSeeAnalysis;
    @InjectView(R.id.rl_analysis)
    AutoRelativeLayout mRlAnalysis;
    @InjectView(R.id.tvTitle)
    TextView mTvTitle;
    @InjectView(R.id.tv_not_done_color)
    TextView mTvNotDoneColor;
    @InjectView(R.id.iv_not_done_color)
    ImageView mIvNotDoneColor;
    /**
     * Stays null until the first successful load. The error callback checks it to tell whether any
     * report was ever shown.
     */
    private ReadingReportBean mReportBean;
    /**
     * Backing list the grid adapter reads. It is refilled in place, so the adapter always sees the
     * same instance.
     */
    private ArrayList<ReportQuestionBean> mReportQuestionBeenList = new ArrayList<>();
    private Intent intent;
    private String mTrainingId;
    private GvAdapter mGvAdapter;
    /**
     * Defaults to 1 when the Intent has no questionType extra. It is only forwarded to
     * AnalysisActivity.
     */
    private int mQuestionType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_homework;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets both the context and this view before any request, so its HTTP helper
        // and callbacks have what they need.
        mPresenter = new ReportPresenter();
        mPresenter.setContext(this);
        mPresenter.setView(this);
    }

    @Override
    public void initView() {
        // Null when the extra is absent; the value is passed unchanged to the report request and
        // to AnalysisActivity.
        mTrainingId = getIntent().getStringExtra("trainingId");
        mQuestionType = getIntent().getIntExtra("questionType", 1);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        mGvAdapter = new GvAdapter();
        mSgvReport.setAdapter(mGvAdapter);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvSeeAnalysis.setOnClickListener(this);
        mSgvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the tap to the GrowingIO agent before opening the analysis at the tapped
                // position.
                VdsAgent.onItemClick(this, parent, view, position, id);
                goToAnalysis(position);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the title is applied again each time the activity becomes visible.
        title.setText("测评报告");
    }

    @Override
    public void initData() {
        // requestData must come first: it creates the presenter's HTTP helper, which
        // trainingReport uses.
        mPresenter.requestData();
        mPresenter.trainingReport(mTrainingId);
    }

    @Override
    public void trainingReportSucc() {
        // Reads the bean the presenter stored just before calling back.
        mReportBean = mPresenter.getData();
        setData();
    }

    @Override
    public void trainingReportError(String errorCode, String errorInfo) {
        // The gray background is applied only when no report was loaded before the error. The
        // activity finishes in both cases.
        if (mReportBean == null) {
            mRlAnalysis.setBackgroundResource(R.color.bac_gray);
        }
        UiUtil.showShortToast(this, errorInfo);
        finish();
    }

    private void setData() {
        // Without a report or question list, the screen is left as it was.
        if (mReportBean == null || mReportBean.questionList == null) {
            return;
        }
        // Clearing and refilling keeps the list instance the adapter reads, so
        // notifyDataSetChanged is enough to redraw the grid.
        mReportQuestionBeenList.clear();
        mReportQuestionBeenList.addAll(mReportBean.questionList);
        mGvAdapter.notifyDataSetChanged();
        mTvReportCreate.setText("报告生成时间 : " + mReportBean.time);
        mTvReportRate.setText(mReportBean.rate);
        String rpSeconds = "" + mReportBean.seconds;
        // The value goes through its string form, so it must print as a plain integer, or parseInt
        // throws NumberFormatException.
        int seconds = Integer.parseInt(rpSeconds);
        StringBuffer sb = new StringBuffer();
        // For example, 125 seconds gives 2 minutes, then 5 seconds, so the text is 02'05''.
        // Minutes are not capped: 6000 seconds gives 100'00''.
        int temp = seconds / 60;
        sb.append(temp < 10 ? "0" + temp + "'" : temp + "'");
        temp = seconds % 60;
        sb.append(temp < 10 ? "0" + temp + "''" : temp + "''");
        mTvReportTime.setText("用时 : " + sb);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_see_analysis:
                // The see-analysis text always opens the first question.
                goToAnalysis(0);
                break;
        }
    }

    private void goToAnalysis(int position) {
        // Builds a fresh Intent on each call, so no extras from an earlier launch carry over.
        intent = new Intent(this, AnalysisActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("trainingId", mTrainingId);
        intent.putExtra("questionType", mQuestionType);
        startActivity(intent);
    }

    private class GvAdapter extends MyBaseAdapter {
        @Override
        public int getCount() {
            // The cell count follows the list, so the grid is empty until a report loads.
            return mReportQuestionBeenList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // A cell is inflated only when there is no recycled view. Otherwise the holder
                // stored in the tag is reused.
                convertView = LayoutInflater.from(ReportActivity.this).inflate(R.layout.item_option_report, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Cells are labeled from 1, so position 0 shows "1".
            holder.tv.setText("" + (position + 1));

            // Status 0 sets the cell neither selected nor enabled, 1 sets it selected but
            // disabled, and 2 sets it enabled but not selected. The item layout styles the cell
            // from these states.
            if (mReportQuestionBeenList.get(position).status == 0) {
                holder.tv.setSelected(false);
                holder.tv.setEnabled(false);
            } else if (mReportQuestionBeenList.get(position).status == 1) {
                holder.tv.setSelected(true);
                holder.tv.setEnabled(false);
            } else if (mReportQuestionBeenList.get(position).status == 2) {
                holder.tv.setEnabled(true);
                holder.tv.setSelected(false);
            }
            return convertView;
        }

        /**
         * Caches the cell's TextView, so findViewById runs only once per inflated cell.
         */
        private class ViewHolder {
            private TextView tv;
        }
    }
}
