/*
 * Builds an answer report from two row types: type 20 is a score summary with total, correct count
 * and rate, and type 21 is one answer's detail with teacher comments. For type 21 rows whose
 * evaluate status is 0, a nested list of rules is added. The summary text is HTML built by the
 * string helpers below, and the rate passes through getCorrectRate, then getFromatRateStr, then
 * formatFloat.
 */
package britetec.com.xinghuo_daying.ui.giftpack.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;

import com.chad.library.adapter.base.support.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ItemAnswerCard1Binding;
import britetec.com.xinghuo_daying.databinding.ItemAnswerCard2Binding;
import britetec.com.xinghuo_daying.model.giftpacks.ReportAnswerDetailBean;
import britetec.com.xinghuo_daying.model.giftpacks.ReportCorrectRate;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.widget.MultiTypeList;

public class ReportAnalysisAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, DataBindingViewHolder> {

    public Context context;

    /**
     * One decoration instance is shared by every detail row, so it can be found and removed again
     * when a row is rebound.
     */
    private final SpacesItemDecoration ruleSpaces = new SpacesItemDecoration(20);

    public ReportAnalysisAdapter(MultiTypeList<MultiItemEntity> analysisList, Context context) {
        // The unchecked cast through raw List passes the MultiTypeList as the adapter's data, so
        // its elements must be MultiItemEntity.
        super((List<MultiItemEntity>) (List) analysisList);
        this.context = context;
        addItemType(20, R.layout.item_answer_card_1);
        addItemType(21, R.layout.item_answer_card_2);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 20:
                ItemAnswerCard1Binding binding1 = (ItemAnswerCard1Binding) helper.getBinding();
                ReportCorrectRate correctRate = (ReportCorrectRate) item;
                binding1.tvTotalCount.setText(Html.fromHtml(getFormatCountStr(correctRate.getTotalCount())));
                binding1.tvRightCount.setText(Html.fromHtml(getFormatRightStr(correctRate.getCorrectCount())));
                // Example with 7 of 9 correct: the rate is 77.777…, which is rounded to 77.78 and
                // shown as "77.78 %".
                binding1.tvRightRate.setText(Html.fromHtml(
                        getFromatRateStr(getCorrectRate(correctRate.getCorrectCount(), correctRate.getTotalCount()))));
                binding1.setCorrectRate(correctRate);
                break;

            case 21:
                ItemAnswerCard2Binding binding2 = (ItemAnswerCard2Binding) helper.getBinding();
                ReportAnswerDetailBean detailBean = (ReportAnswerDetailBean) item;
                binding2.setAnswerDetail(detailBean);
                // Concatenating with "" turns the parsed Spanned into a plain String, so tags are
                // removed and their styling is lost.
                binding2.tvTeacherValues.setText(""+Html.fromHtml(detailBean.showTeacherEvaluates()+" "));

                if ( detailBean.getEvaluateStatus() == 0) {
                    binding2.rcvRule.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    // Recycled rows may already carry the decoration, and removing it first stops
                    // the spacing from being added twice.
                    binding2.rcvRule.removeItemDecoration(ruleSpaces);
                    binding2.rcvRule.addItemDecoration(ruleSpaces);
                    // A new rule adapter is built on every bind of the row and attached to that
                    // row's nested list.
                    ReportRuleAdapter ruleAdapter = new ReportRuleAdapter(R.layout.item_rule, detailBean.getReportRules());
                    ruleAdapter.bindToRecyclerView(binding2.rcvRule);
                }
                break;
        }
    }

    public String getFormatCountStr(int totalCount){
        return "共<font color='#17c8ce'>"+totalCount+"</font>道题,";
    }

    public String getFormatRightStr(int rightCount){
        return "答对<font color='#17c8ce'>"+rightCount+"</font>道题,";
    }

    public String getFromatRateStr(float rate){
        // BigDecimal rounds half up to two places before formatting, so 12.345f becomes 12.35 and
        // 50.0f is shown as "50".
        return "正确率<font color='#17c8ce'>"+formatFloat(new BigDecimal(rate).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue())+" %</font>";
    }

    public String formatFloat(float number) {
        DecimalFormat decimalFormat = new DecimalFormat("###################.##");
        return decimalFormat.format(number);
    }

    /**
     * A zero correct count returns 0 before any division takes place. Otherwise the result is a
     * percentage from 0 to 100, for example 3 of 4 gives 75.0.
     */
    public float getCorrectRate(float correctCount, float totalCount) {
        if (correctCount == 0) {
            return 0;
        }else {
            return (correctCount / totalCount) * 100;
        }
    }

}
