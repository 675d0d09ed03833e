/*
 * Lists the scoring rules of one report answer. Each row shows the rule title followed by its
 * score, and the rule content below. ReportAnalysisAdapter creates one per detail row and passes
 * the rules through setData, which replaces the list by reference and refreshes.
 */
package britetec.com.xinghuo_daying.GiftPacks.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.bean.ReportRuleBean;
import britetec.com.xinghuo_daying.R;

/**
 * des:规则得分adapter
 */
public class ReportRuleAdapter extends RecyclerView.Adapter<ReportRuleAdapter.RulesHolder>{

    /**
     * Starts empty, so the count is 0 before setData.
     */
    List<ReportRuleBean> ruleList = new ArrayList<>();

    public void setData(List ruleList) {
        this.ruleList = ruleList;
        notifyDataSetChanged();
    }

    @Override
    public RulesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so layout params on the XML root are not applied.
        return new RulesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule,null));
    }

    @Override
    public void onBindViewHolder(RulesHolder holder, int position) {
        ReportRuleBean rule = ruleList.get(position);
        // Title, a space character, then the score; an empty title becomes a single space.
        holder.tvRuleName.setText(isemptyText(rule.getRuleTitle()) + ' ' + rule.getScore());
        holder.tvRuleDetail.setText(isemptyText(rule.getRuleContent()));
    }

    @Override
    public int getItemCount() {
        return ruleList.size() == 0 ? 0 : ruleList.size();
    }

    public String isemptyText(String text){
        return TextUtils.isEmpty(text)?" ":text;
    }

    public static class RulesHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.tv_rule_name)
        TextView tvRuleName;
        @InjectView(R.id.tv_rule_detail)
        TextView tvRuleDetail;

        public RulesHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
