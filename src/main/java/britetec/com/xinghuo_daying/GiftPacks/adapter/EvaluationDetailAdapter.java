/*
 * Feeds a report detail screen from one mixed list, where each item's class picks its row. A
 * ReportTotalInfo becomes the radar header with the total score and a two-part weighted bar. A
 * ReportSectionScore becomes a section card. Anything else is treated as a List and shown through
 * a nested, non-scrolling ReportAnalysisAdapter. getItemViewType and onCreateViewHolder share the
 * codes 0, 1 and 2, while onBindViewHolder branches on the holder class. setContext must be called
 * before an analysis row is bound or the rule label is tapped, because both use mContext.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.GiftPacks.bean.ReportSectionScore;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReportTotalInfo;
import britetec.com.xinghuo_daying.GiftPacks.event.ReportEvent;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.view.EvaluationRadarView;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;

/**
 * 测评报告详情页
 */

public class EvaluationDetailAdapter extends RecyclerView.Adapter{
    /**
     * Holds items of mixed types; each element's class, not its position, decides which row type
     * it becomes.
     */
    private List mData = new ArrayList<>();
    private Context mContext;


    /**
     * Stores the caller's list reference as given and redraws every row.
     */
    public void setData(List data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Maps the item class to a view type code: 0 for the total-info header, 1 for a section card,
     * and 2 for anything else. onCreateViewHolder relies on the same codes.
     */
    @Override
    public int getItemViewType(int position) {
    
        if(mData.get(position) instanceof ReportTotalInfo){
            return 0;
        }else if( mData.get(position) instanceof ReportSectionScore){
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new EvaluationDetailAdapter.ViewHolderRadar(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_top, parent, false))
                : viewType == 1 ? new EvaluationDetailAdapter.ViewHolderCard(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_card, parent, false))
                : new EvaluationDetailAdapter.ViewHolderAnalysis(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_detail , null) );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof EvaluationDetailAdapter.ViewHolderRadar){



            ReportTotalInfo temp = (ReportTotalInfo) mData.get(position);
            // Scales each section score to a percentage of its maximum for the radar vertices, in
            // the order write, read, translate, listen. Writing and translation are divided by
            // 106.5, and reading and listening by 248.5. For example, a read score of 124.25 gives
            // 50.
            float[] mVertexValue = {(float) ((temp.getWriteScore() / 106.5) * 100), (float) ((temp.getReadScore() / 248.5) * 100), (float) ((temp.getTransScore() / 106.5) * 100), (float) ((temp.getListenScore() / 248.5) * 100)};
            ((EvaluationDetailAdapter.ViewHolderRadar) holder).radarView.setData(mVertexValue);
            // Floors the displayed total at 249, so a total of 200 shows as 249 and also feeds
            // initScore as 249; the rules dialog states this minimum.
            float totalScore = temp.getTotalScore() < 249 ? 249 : temp.getTotalScore() ;
            ((EvaluationDetailAdapter.ViewHolderRadar) holder).tvTotalScore.setText(formatFloat(totalScore) + " ");
            // The int cast drops the fraction, so a total of 424.9 is weighted as 424 and falls in
            // the 3:5 band.
            initScore( (int) totalScore , ((EvaluationDetailAdapter.ViewHolderRadar) holder).tvWeight1, ((EvaluationDetailAdapter.ViewHolderRadar) holder).tvWeight2);
            ((EvaluationDetailAdapter.ViewHolderRadar) holder).ivLefticon.setOnClickListener(clickListener);
            ((EvaluationDetailAdapter.ViewHolderRadar) holder).ivReportRule.setOnClickListener(clickListener);



        }else if(holder instanceof EvaluationDetailAdapter.ViewHolderCard){
            // All three views are set back to VISIBLE on every bind, so a recycled holder shows
            // them whatever state it had before.
            ReportSectionScore temp = (ReportSectionScore) mData.get(position);
            ((ViewHolderCard) holder).tvMyscore.setVisibility(View.VISIBLE);
            ((ViewHolderCard) holder).tvTagScore.setVisibility(View.VISIBLE);
            ((ViewHolderCard) holder).tvSuggestion.setVisibility(View.VISIBLE);

            ((ViewHolderCard) holder).tvSectionName.setText(isemptyText(temp.getName()));
            ((ViewHolderCard) holder).tvSuggestion.setText(isemptyText(temp.getSuggestion()));
            ((ViewHolderCard) holder).tvMyscore.setText(formatFloat(temp.getScore())  + "");
            // Logs the show flag at error level on every card bind.
            Log.e("ishow" , temp.isShow() + "");
            // When isShow is true, the evaluation status replaces the suggestion: 0 shows a
            // not-submitted notice, 1 shows a being-graded notice, and any other value shows the
            // section suggestion again. When isShow is false, the suggestion set above stays.
            if ( temp.isShow() ){
                String suggest = "";
                int status = temp.getEvaluateStatus();
                if (status == 0 ){
                    suggest = "未提交答案，无法测评";
                }else if ( status == 1 ){
                    suggest = "老师批改中，请稍后查看";
                }else {
                    suggest = isemptyText(temp.getSuggestion());
                }
               ((EvaluationDetailAdapter.ViewHolderCard)holder).tvSuggestion.setText( suggest );
            }
            
        }else if(holder instanceof EvaluationDetailAdapter.ViewHolderAnalysis){

            // Any item that is neither header nor card must be a List; another type would throw
            // ClassCastException here.
            List data = (List) mData.get(position);
            // A new inner adapter and layout manager are created on every bind of this row.
            final ReportAnalysisAdapter adapter = new ReportAnalysisAdapter();
            ((EvaluationDetailAdapter.ViewHolderAnalysis) holder).rcvAnswerDetail.setLayoutManager(new LinearLayoutManager(mContext) {
                // Turns off vertical scrolling for the inner list, so it does not scroll on its
                // own inside the outer list.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            ((EvaluationDetailAdapter.ViewHolderAnalysis) holder).rcvAnswerDetail.setAdapter(adapter);

            adapter.setData( data );

        }

    }


    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 0 : mData.size();
    }


    /**
     * Shared by the header's back icon and rule label, and dispatches on the clicked view's id.
     * The share case posts a "share" event for any view with id tv_share that uses this listener.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
        // Reports the click to the GrowingIO analytics agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_share:
                EventBus.getDefault().post(new ReportEvent("share"));
                break;
            case R.id.iv_lefticon:
                // Only posts a "close" event; nothing is closed here, so an EventBus subscriber
                // must act on it.
                EventBus.getDefault().post(new ReportEvent("close"));

                break;
            // 规则弹窗
            case R.id.iv_report_rule:
                // Both dialog buttons just hide the dialog. mContext must already be set, since it
                // is passed as the dialog's context.
                final CustomAlertDialog3 alertDialog3 = new CustomAlertDialog3(mContext , R.style.ProgressHUD) {
                    @Override
                    public void onDialogConfirmClick() {
                        hide();
                    }

                    @Override
                    public void onDialogCancelClick() { hide();  }
                };

                alertDialog3.setMessage("计算规则\n1.测评结果根据答题结果计算所得\n2.四六级最低分为249分");
                alertDialog3.setConfirm("知道啦");
                alertDialog3.show();
                break;
        }

        }
    };


    /**
     * Returns a single space for null or empty text, so the text view always gets a non-empty
     * string.
     */
    public String isemptyText(String str){
        return TextUtils.isEmpty(str) ? " " : str ;
    }


    // 分项得分卡片Holder
    public static class ViewHolderCard extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_section_name)
        TextView tvSectionName;
        @InjectView(R.id.tag_myscore)
        TextView tvTagScore;
        @InjectView(R.id.tv_myscore)
        TextView tvMyscore;
        @InjectView(R.id.tv_suggestion)
        TextView tvSuggestion;
        @InjectView(R.id.tv_empty_content)
        TextView tvEmptyContent;

        public ViewHolderCard(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    // 总分雷达图Holder
    public static class ViewHolderRadar extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_totalScore)
        TextView tvTotalScore;
        @InjectView(R.id.radar_view)
        EvaluationRadarView radarView;
        @InjectView(R.id.iv_lefticon)
        ImageView ivLefticon;
        @InjectView(R.id.tv_weight1)
        View tvWeight1;
        @InjectView(R.id.tv_weight2)
        View tvWeight2;
        @InjectView(R.id.iv_report_rule)
        TextView ivReportRule;

        public ViewHolderRadar(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }

    }
    // 答题解析
    public static class ViewHolderAnalysis extends RecyclerView.ViewHolder {

        @InjectView(R.id.rcv_answer_detail)
        RecyclerView rcvAnswerDetail;

        public ViewHolderAnalysis(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

    /**
     * Splits one row between two views by layout weight, each with width 0 and height 1 pixel, so
     * the left share grows with the score. The bands are: at most 249 gives 0:1, below 350 gives
     * 1:7, 350 to 424 gives 3:5, 425 to 549 gives 5:3, and 550 or more gives 7:1. For example, a
     * score of 480 lands in 5:3, so the left view takes five eighths of the width.
     */
    private void initScore(int score , View leftview  , View rightview){
        float left = 0;
        float right = 0;
        if( score <= 249  ){
            left = 0;
            right = 1;
        }else
        if( score < 350  ){
            left = 1;
            right = 7;
        }else if( score == 350 ){
            left = 3;
            right = 5;
        }else if( score < 425 ){
            left = 3;
            right = 5;
        }else if( score == 425 ){
            left = 5;
            right = 3;
        }else if( score < 550 ){
            left = 5;
            right = 3;
        }else if( score == 550 ){
            left = 7;
            right = 1;
        }else if( score < 710  ){
            left = 7;
            right = 1;
        }else {
            left = 7;
            right = 1;
        }
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0 , 1 , left );
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0 , 1 , right );
        leftview.setLayoutParams(leftParams);
        rightview.setLayoutParams(rightParams);
    }

    /**
     * Prints at most two decimals with no trailing zeros and no grouping, using DecimalFormat's
     * default half-even rounding. For example, 249.0 becomes 249 and 87.456 becomes 87.46.
     */
    public String formatFloat(float fl){
        DecimalFormat format = new DecimalFormat("###################.##");
        return format.format(fl);
    }



}
