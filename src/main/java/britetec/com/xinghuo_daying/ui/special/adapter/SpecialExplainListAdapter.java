/*
 * Shows SpecialExplain rows through data binding; convert gives each item to the row binding's
 * explain variable, and the holder comes from createBaseViewHolder.
 */
package britetec.com.xinghuo_daying.ui.special.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSpecialExplainListBinding;
import britetec.com.xinghuo_daying.model.SpecialExplain;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SpecialExplainListAdapter extends BaseQuickAdapter<SpecialExplain, DataBindingViewHolder<ItemSpecialExplainListBinding>> {

    public SpecialExplainListAdapter(@LayoutRes int layoutResId, @Nullable List<SpecialExplain> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemSpecialExplainListBinding> holder, SpecialExplain item) {
        holder.getBinding().setExplain(item);
    }

    /**
     * Returning the binding-aware holder here is what lets convert reach the row binding through
     * getBinding.
     */
    @Override
    protected DataBindingViewHolder<ItemSpecialExplainListBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
