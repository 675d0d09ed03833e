/*
 * Shows SpecialModel rows through data binding; convert sets each item on the row binding's mmodel
 * variable, and the holder comes from createBaseViewHolder.
 */
package britetec.com.xinghuo_daying.ui.special.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSpecialModelListBinding;
import britetec.com.xinghuo_daying.model.SpecialModel;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SpecialModelListAdapter extends BaseQuickAdapter<SpecialModel, DataBindingViewHolder<ItemSpecialModelListBinding>> {

    public SpecialModelListAdapter(@LayoutRes int layoutResId, @Nullable List<SpecialModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemSpecialModelListBinding> holder, SpecialModel item) {
        holder.getBinding().setMmodel(item);
    }

    /**
     * The base adapter builds its holders here, so convert's getBinding depends on this
     * DataBindingViewHolder.
     */
    @Override
    protected DataBindingViewHolder<ItemSpecialModelListBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
