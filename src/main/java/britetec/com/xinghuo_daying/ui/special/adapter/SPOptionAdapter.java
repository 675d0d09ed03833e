/*
 * Binds each special option row. When the constructor was given a list of checked positions, it
 * sets each row's state before binding: 2 for checked positions and 0 for the rest. An option
 * whose state is already 1 keeps it. The two-argument constructor leaves checkedIndex null, so
 * states stay as they come.
 */
package britetec.com.xinghuo_daying.ui.special.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSphOptionsBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPOptionAdapter extends BaseQuickAdapter<SpecialOptions, DataBindingViewHolder<ItemSphOptionsBinding>> {

    public SPOptionAdapter(@LayoutRes int layoutResId, @Nullable List<SpecialOptions> data) {
        super(layoutResId, data);
    }

    public SPOptionAdapter(@LayoutRes int layoutResId, @Nullable List<SpecialOptions> data, List<Integer> answerList) {
        super(layoutResId, data);

        // The list is kept by reference and matched against adapter positions.
        this.checkedIndex = answerList;
    }

    private List<Integer> checkedIndex;

    @Override
    protected void convert(DataBindingViewHolder<ItemSphOptionsBinding> holder, SpecialOptions item) {
        // The state is set before setModel, so the binding reads the updated value.
        setOptionState(holder, item);
        holder.getBinding().setModel(item);
    }

    @Override
    protected DataBindingViewHolder<ItemSphOptionsBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }

    private void setOptionState(DataBindingViewHolder<ItemSphOptionsBinding> viewHolder, SpecialOptions item){
        if (checkedIndex == null){
            return;
        }

        // For example, with checkedIndex [0, 2], row 1 in state 2 goes to 0, row 0 becomes 2, and
        // row 2 in state 1 stays 1.
        if (checkedIndex.contains(viewHolder.getAdapterPosition())) {
            if (item.getState() != 1) item.setState(2);
        }else {
            if (item.getState() != 1) item.setState(0);
        }

    }
}
