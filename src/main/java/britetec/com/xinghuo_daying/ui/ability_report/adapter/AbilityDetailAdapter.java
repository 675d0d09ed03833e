/*
 * Binds each ability report item to a data-binding row. The row shows the score as a seek bar
 * filled up to the item's total, and the item itself is handed to the layout binding.
 */
package britetec.com.xinghuo_daying.ui.ability_report.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemAbilityReportBinding;
import britetec.com.xinghuo_daying.model.SPAbilityitem;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class AbilityDetailAdapter extends BaseQuickAdapter<SPAbilityitem, DataBindingViewHolder<ItemAbilityReportBinding>> {

    public AbilityDetailAdapter(@LayoutRes int layoutResId, @Nullable List<SPAbilityitem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemAbilityReportBinding> helper, SPAbilityitem item) {
        // Max is set before progress because a progress bar clamps progress to its current max.
        // The float scores are truncated, so a total of 100.0 and a score of 72.8 give max 100 and
        // progress 72.
        helper.getBinding().sbAbilityDetail.setMax((int) item.getTotalScore());
        helper.getBinding().sbAbilityDetail.setProgress((int) item.getScore());
        helper.getBinding().setItem(item);
    }

    @Override
    protected DataBindingViewHolder<ItemAbilityReportBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
