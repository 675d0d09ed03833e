/*
 * Binds each special course to its data-bound row by handing the whole Special object to the
 * binding, so the row layout decides what is displayed.
 */
package britetec.com.xinghuo_daying.ui.home.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSpecialListBinding;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

/**
 * 精品课更多
 */

public class SpecialListAdapter extends BaseQuickAdapter<Special, DataBindingViewHolder<ItemSpecialListBinding>> {

    public SpecialListAdapter(@LayoutRes int layoutResId, @Nullable List<Special> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemSpecialListBinding> helper, Special item) {
        ItemSpecialListBinding binding = helper.getBinding();
        binding.setSpecial(item);
    }

    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }

}
