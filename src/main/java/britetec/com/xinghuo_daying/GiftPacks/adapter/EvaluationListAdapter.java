/*
 * Lists evaluation reports, one row per EvaluationItemBean, showing the period label, a prompt
 * built from the paper name and an action label. A row tap follows the same three-way choice as
 * the label. A skipped item opens a message dialog. An item with a report id posts a "Jump"
 * ReportEvent carrying that id on EventBus. Any other item opens ScanInputActivity with the
 * paper's QR content, or shows a toast when there is none. setContext must be called before rows
 * are tapped, because the dialog, toast and intent all use mContext.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.GiftPacks.bean.EvaluationItemBean;
import britetec.com.xinghuo_daying.GiftPacks.event.ReportEvent;
import britetec.com.xinghuo_daying.GiftPacks.inputanswer.ScanInputActivity;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.widget.MessageDialog;

/**
 * 测评报告列表adapter
 */
public class EvaluationListAdapter extends RecyclerView.Adapter<EvaluationListAdapter.ViewHolder>{
    private Context mContext;
    private ArrayList<EvaluationItemBean> mData = new ArrayList<>();


    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Uses the caller's list object directly and redraws all rows, so later changes to that list
     * show up on the next refresh.
     */
    public void updateData(ArrayList<EvaluationItemBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_list , parent , false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final EvaluationItemBean itemBean = mData.get( position );
        final String paperName = itemBean.getPaper().getName();
        // Period 1 maps to the pre-study label and 2 to the mid-study label; any other value,
        // including 0, falls to the end-of-study label.
        final String peroid =  (itemBean.getPeriod() == 1 ? "学前" : (itemBean.getPeriod() == 2 ? "学中" : "学末") ) + "测评报告";
        final String reportId = itemBean.getId();
        final String inputQucode = itemBean.getPaper().getQrcodeContent();
        // A row counts as finished only when it has a non-empty report id. Starting answer input
        // separately needs non-empty QR content.
        final Boolean isFinished = TextUtils.isEmpty(itemBean.getId()) ? false : true ;
        final boolean isSkip = itemBean.getIsSkip();

        // 学段
        holder.mTvPeroid.setText(peroid );
        // 试卷
        holder.mTvPaper.setText( TextUtils.isEmpty(paperName) ? " "  : "上传" + paperName + "答案，获取" + peroid );
        // 查看报告
        if( isSkip ){
            // Skip takes precedence over finished, so a skipped row shows the skipped label in the
            // dimmed color even if it has a report id.
            holder.mTvCheckReport.setText("已跳过");
            holder.mTvCheckReport.setTextColor(Color.parseColor("#80000000") );
        }else {
            if( isFinished ){
                holder.mTvCheckReport.setText("查看报告");
                holder.mTvCheckReport.setTextColor(Color.parseColor("#80000000"));
            }else {
                holder.mTvCheckReport.setText("录入答案");
                holder.mTvCheckReport.setTextColor(Color.parseColor("#FF17C8CE"));
            }
        }

        // A new listener is set on every bind and captures this item's final values, so a recycled
        // row acts on its current item rather than an earlier one.
        holder.mRlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 已跳过答案录入
                if ( isSkip ){
                    // The confirm button only dismisses the dialog; nothing else happens for
                    // skipped rows.
                    MessageDialog messageDialog = new MessageDialog(mContext ,  R.style.ProgressHUD) {
                        @Override
                        public void onDialogConfirmClick() {
                            dismiss();
                        }
                    };
                    messageDialog.setConfirm("关闭");
                    messageDialog.setMessage("因跳过了答案输入，\n所以学前测评报告为空");
                    messageDialog.show();

                }else {

                    // 查看报告
                    if( isFinished ) {
                        ReportEvent event = new ReportEvent("Jump");
                        event.setReportId(reportId);
                        EventBus.getDefault().post(event);

                    }
                    // 录入答案
                    else {
                        // The intent is built before the check but only started when QR content
                        // exists; otherwise the toast says no report has been generated yet.
                        Intent intent = new Intent(mContext , ScanInputActivity.class);
                        if ( TextUtils.isEmpty( inputQucode ) ){
                           Toast toast = Toast.makeText(mContext , "暂未生成报告" , Toast.LENGTH_SHORT );
                           if (!(toast instanceof Toast)) {
                               toast.show();
                           } else {
                               // Shows the toast through the analytics agent.
                               VdsAgent.showToast(toast);
                           }
                        }else {
                            intent.putExtra("qrcode" , inputQucode );
                            mContext.startActivity( intent );
                        }

                    }


                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 0 : mData.size();
    }


    /**
     * Finds its views by id once, when the holder is created. An id missing from the layout leaves
     * its field null, which fails at the first bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{


        TextView mTvPeroid;
        TextView mTvPaper;
        TextView mTvCheckReport;
        RelativeLayout mRlReport;
        public ViewHolder(View itemView) {
            super(itemView);

            mTvPeroid = (TextView) itemView.findViewById(R.id.tv_evaluation_peroid);
            mTvPaper = (TextView) itemView.findViewById(R.id.tv_paper_name);
            mTvCheckReport = (TextView) itemView.findViewById(R.id.tv_check_report);
            mRlReport = (RelativeLayout) itemView.findViewById(R.id.rl_report);

        }
    }



}
