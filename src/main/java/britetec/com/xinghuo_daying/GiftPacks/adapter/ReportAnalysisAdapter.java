/*
 * Shows a test report as a mixed list. ReportCorrectRate items become rows with question count,
 * correct count and percentage; ReportAnswerDetailBean items become rows showing either teacher
 * text or a nested list of rule scores. getItemViewType picks the type from each element's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the holder's
 * class. The nested layout manager is built from mContext, which setContext supplies.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.ReportAnswerDetailBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportCorrectRate;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportRuleBean;
import britetec.com.xinghuo_daying.R;

/**
 * des:包卷解析报告的RecyclerView的Adapter
 */
public class ReportAnalysisAdapter extends RecyclerView.Adapter {

    /**
     * Set only through setContext; used for the nested rules list's layout manager.
     */
    private Context mContext;

    /**
     * Holds ReportCorrectRate and ReportAnswerDetailBean elements; the initializer makes it empty,
     * so the count is 0 before setData.
     */
    private List analysisData;
    {
        analysisData = new ArrayList();
    }

    /**
     * Replaces the list by reference and rebinds every row.
     */
    public void setData(List data){
        this.analysisData=data;
        notifyDataSetChanged();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for a rate item, 1 for a detail bean, 2 for anything else.
        return analysisData.get(position) instanceof ReportCorrectRate ? 0 : analysisData.get(position) instanceof ReportAnswerDetailBean ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 0 gets a RuleHolder and the second layout.
        return viewType == 0 ? new RateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card_1, parent, false))
                :
                new RuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ReportAnalysisAdapter.RateHolder) {

            ReportCorrectRate reportCorrectRate = ((ReportCorrectRate) analysisData.get(position));
            float totalCount = reportCorrectRate.getTotalCount();
            float correctCount = reportCorrectRate.getCorrectCount();
            // Zero correct gives 0 without dividing. Example: total 3 and correct 1 give 33.333…,
            // which setScale rounds to 33.33 and formatFloat shows as "33.33"; total 8 and correct
            // 6 give 75.00, shown as "75".
            float rate = correctCount == 0 ? 0 : (correctCount / totalCount) * 100;

            //正确率
            ((RateHolder) holder).tvItemName.setText(isemptyText(reportCorrectRate.getName()));
            // Counts sit inside font tags and go through Html.fromHtml, so the numbers render in
            // the highlight color.
            String totalCountHtml = "共<font color='#17c8ce'>"
                    + reportCorrectRate.getTotalCount() + "</font>道题,";
            ((RateHolder) holder).tvTotalCount.setText(Html.fromHtml(totalCountHtml));
            String correctCountHtml = "答对<font color='#17c8ce'>"
                    + reportCorrectRate.getCorrectCount() + "</font>道题,";
            ((RateHolder) holder).tvRightCount.setText(Html.fromHtml(correctCountHtml));
            //取两位小数 4为ROUND_HALF_UP
            String rateHtml = "正确率<font color='#17c8ce'>"
                    + formatFloat(new BigDecimal(rate).setScale(2, 4).floatValue()) + " %</font>";
            ((RateHolder) holder).tvRightRate.setText(Html.fromHtml(rateHtml));

        } else if (holder instanceof ReportAnalysisAdapter.RuleHolder) {

            ReportAnswerDetailBean reportDetail = ((ReportAnswerDetailBean) analysisData.get(position));
            ((RuleHolder) holder).tvItemName.setText(isemptyText(reportDetail.getName()));

            // Four cases: teacher-graded with no text shows a pending message; teacher-graded with
            // text shows it as HTML; not teacher-graded with a null rule list shows a no-answer
            // message; otherwise the nested rule list is shown.
            boolean isTeacherEvaluate = reportDetail.isTeacherEvaluate();
            List<ReportRuleBean> reportRuleBeenList = reportDetail.getReportRules();
            if (isTeacherEvaluate && TextUtils.isEmpty(reportDetail.getTeacherValues())) {
                ((RuleHolder) holder).rcvRule.setVisibility(View.GONE);
                ((RuleHolder) holder).tvTeacherValues.setVisibility(View.VISIBLE);
                ((RuleHolder) holder).tvTeacherValues.setText("老师批改中，请稍后查看\n");
            } else if (isTeacherEvaluate && !TextUtils.isEmpty(reportDetail.getTeacherValues())) {
                ((RuleHolder) holder).rcvRule.setVisibility(View.GONE);
                ((RuleHolder) holder).tvTeacherValues.setVisibility(View.VISIBLE);
                ((RuleHolder) holder).tvTeacherValues.setText(Html.fromHtml(reportDetail.getTeacherValues()));
            } else if (!isTeacherEvaluate && reportRuleBeenList == null) {
                ((RuleHolder) holder).rcvRule.setVisibility(View.GONE);
                ((RuleHolder) holder).tvTeacherValues.setVisibility(View.VISIBLE);
                ((RuleHolder) holder).tvTeacherValues.setText("未输入答案\n");
            } else {
                ((RuleHolder) holder).rcvRule.setVisibility(View.VISIBLE);
                ((RuleHolder) holder).tvTeacherValues.setVisibility(View.GONE);
                // A fresh ReportRuleAdapter and layout manager are created on every bind of this
                // row.
                ReportRuleAdapter reportRuleAdapter = new ReportRuleAdapter();
                ((RuleHolder) holder).rcvRule.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        // Vertical scrolling is off, so the nested list does not scroll inside the
                        // outer one.
                        return false;
                    }
                });
                ((RuleHolder) holder).rcvRule.setAdapter(reportRuleAdapter);
                if (reportRuleBeenList != null) reportRuleAdapter.setData(reportRuleBeenList);
            }
        }
    }

    @Override
    public int getItemCount() {
        return analysisData.size() == 0 ? 0 : analysisData.size();
    }

    /**
     * Null or empty text becomes a single space instead of a blank.
     */
    public String isemptyText(String text) {
        return TextUtils.isEmpty(text) ? " " : text;
    }

    /**
     * The '#' digits drop trailing zeros: 75.0 gives "75", 12.5 gives "12.5", 33.33 gives "33.33".
     * The pattern has no grouping separator.
     */
    public String formatFloat(float num) {
        //float数字保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("###################.##");
        return decimalFormat.format(num);
    }


    /**
     * Holder for detail rows; ButterKnife fills its three views from the item view.
     */
    public static class RuleHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_item_name)
        TextView tvItemName;
        @InjectView(R.id.rcv_rule)
        RecyclerView rcvRule;
        @InjectView(R.id.tv_teacher_values)
        TextView tvTeacherValues;


        public RuleHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for rate rows; ButterKnife fills its four text views from the item view.
     */
    public static class RateHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_item_name)
        TextView tvItemName;
        @InjectView(R.id.tv_total_count)
        TextView tvTotalCount;
        @InjectView(R.id.tv_right_count)
        TextView tvRightCount;
        @InjectView(R.id.tv_right_rate)
        TextView tvRightRate;

        public RateHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
