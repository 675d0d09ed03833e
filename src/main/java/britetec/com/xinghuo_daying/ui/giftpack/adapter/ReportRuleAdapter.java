/*
 * Fills a list of evaluation rules, one row for each EvaluateRule, by handing each rule to the
 * row's data binding. The rows come from the list given to the constructor, and
 * ReportAnalysisAdapter creates a new instance for every detail row it binds.
 */
package britetec.com.xinghuo_daying.ui.giftpack.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemRuleBinding;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluateRule;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ReportRuleAdapter extends BaseQuickAdapter<EvaluateRule,DataBindingViewHolder> {

    private List<EvaluationItemBean> mlist = new ArrayList<>();
    private Context mContext;

    public ReportRuleAdapter(@LayoutRes int layoutResId, @Nullable List<EvaluateRule> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the given list and asks for a full rebind, while convert keeps reading the
     * EvaluateRule rows.
     */
    public void setData(List<EvaluationItemBean> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(DataBindingViewHolder helper, EvaluateRule item) {
        ItemRuleBinding binding1 = (ItemRuleBinding) helper.getBinding();
        // The layout's binding draws the row from the rule bean, so no view is set here.
        binding1.setRuleBean(item);
    }
}
