/*
 * Renders an evaluation report as a multi-type list: type 0 is the header with total score and
 * radar data, type 1 a score card, type 2 a nested list of answer analyses. Each item's
 * getItemType value decides which binding and bean class convert casts to, so type and class must
 * match. The header's close button posts ReportEvent("close") on EventBus for a subscriber to
 * handle, its rule button opens a dialog, and initScore sets how two bar segments split their
 * width by score band.
 */
package britetec.com.xinghuo_daying.ui.giftpack.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ItemAnswerDetailBinding;
import britetec.com.xinghuo_daying.databinding.ItemReportCardBinding;
import britetec.com.xinghuo_daying.databinding.ItemReportTopBinding;
import britetec.com.xinghuo_daying.model.giftpacks.ReportRadarBean;
import britetec.com.xinghuo_daying.model.giftpacks.ReportScoreCardBean;
import britetec.com.xinghuo_daying.ui.giftpack.event.ReportEvent;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog3;
import britetec.com.xinghuo_daying.widget.MultiTypeList;

public class EvaReportTotalAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,DataBindingViewHolder> {

    /**
     * Used to build the nested list's layout manager and adapter; the rule dialog uses the base
     * class's mContext instead.
     */
    private Context context;

    public EvaReportTotalAdapter(List<MultiItemEntity> data,Context context) {
        super(data);
        this.context = context;
        // Type ids 0, 1 and 2 must match what the list items return from getItemType.
        addItemType(0, R.layout.item_report_top);
        addItemType(1, R.layout.item_report_card);
        addItemType(2,R.layout.item_answer_detail);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                ItemReportTopBinding radarBinding = (ItemReportTopBinding) helper.getBinding();
                ReportRadarBean radarBean = (ReportRadarBean) item;

                //若实际分小于最低分，默认最低分
                float score;
                // Scores below 249 are shown as 249: a total of 200 displays "249.0", because a
                // float joined with "" keeps its decimal.
                if (radarBean.getTotalScore() < 249){
                    score = 249;
                }else {
                    score = radarBean.getTotalScore();
                }

                radarBinding.tvTotalScore.setText("" + score);

                radarBinding.setRadarBean(radarBean);

                radarBinding.setClose(view -> {
                    EventBus.getDefault().post(new ReportEvent("close"));
                });
                radarBinding.setShowRule(view -> {
                    showRule();
                });

                // The clamped score is truncated to int for the bands, so 349.9 counts as 349.
                initScore((int) score,radarBinding.tvWeight1,radarBinding.tvWeight2);
                break;
            case 1:
                ItemReportCardBinding cardBinding = (ItemReportCardBinding) helper.getBinding();
                ReportScoreCardBean cardBean = (ReportScoreCardBean)item;
                cardBinding.setCardBean(cardBean);
            break;
            case 2:
                ItemAnswerDetailBinding detailBinding = (ItemAnswerDetailBinding) helper.getBinding();
                detailBinding.rcvAnswerDetail.setLayoutManager(
                        new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                detailBinding.rcvAnswerDetail.addItemDecoration(new SpacesItemDecoration(0));

                MultiTypeList typeList = (MultiTypeList) item;

                // The MultiTypeList item itself serves as the nested adapter's data, and a new
                // adapter is bound each time the row is converted.
                ReportAnalysisAdapter adapter = new ReportAnalysisAdapter(typeList,context);
                adapter.bindToRecyclerView(detailBinding.rcvAnswerDetail);
                break;
        }
    }

    //按分数段设置两段视图的权重
    private void initScore(int score,View score1,View score2){
        // Both segments use width 0 with a weight, so they share their parent's width in the ratio
        // weight1:weight2.
        float weight1 = 5;
        float weight2 = 1;

        // Band examples: 249 gives 0:1, so the first segment vanishes; 300 gives 1:7; 400 gives
        // 3:5; 500 gives 5:3; 600 gives 7:1.
        if (score <= 249) {
            weight1 = 0;
        }else if(score < 350){
            weight1 = 1;
            weight2 = 7;
        }else if(score == 350 || score <425){
            weight1 = 3;
            weight2 = 5;
        }else if(score == 425 || score < 550){
            weight2 = 3;
        }else {
            weight1 = 7;
        }
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, 1, weight1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, 1, weight2);
        score1.setLayoutParams(layoutParams1);
        score2.setLayoutParams(layoutParams2);
    }

    public void showRule(){
        // Both buttons only hide the dialog; no result is passed back.
        CustomAlertDialog3 dialog = new CustomAlertDialog3(mContext,R.style.ProgressHUD) {
            @Override
            public void onDialogConfirmClick() {
                hide();
            }

            @Override
            public void onDialogCancelClick() {
                hide();
            }
        };
        dialog.setMessage("计算规则\n1.测评结果根据答题结果计算所得\n2.四六级最低分为249分");
        dialog.setConfirm("知道啦");
        dialog.show();
    }

}
