/*
 * Binds each WordGroup to one row of a list. The row layout's binding receives the group as its
 * handler variable, and every row holder is a DataBindingViewHolder so that convert can reach that
 * binding. The caller supplies the layout id and the starting list.
 */
package britetec.com.xinghuo_daying.ui.sp_words.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemWordGroupListBinding;
import britetec.com.xinghuo_daying.model.WordGroup;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPWordGroupListAdapter extends BaseQuickAdapter<WordGroup, DataBindingViewHolder<ItemWordGroupListBinding>> {


    public SPWordGroupListAdapter(@LayoutRes int layoutResId, @Nullable List<WordGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemWordGroupListBinding> helper, WordGroup item) {
        // Only the handler variable is set here, so any other row content has to come from
        // expressions in the row layout.
        helper.getBinding().setHandler(item);
    }

    @Override
    protected DataBindingViewHolder<ItemWordGroupListBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }
}
