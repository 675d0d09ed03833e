/*
 * Binds each SPCollectionItem to a data-bound row in a BaseQuickAdapter list. It does this by
 * supplying its own view holder that carries the row's generated binding.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSpcollectionBinding;
import britetec.com.xinghuo_daying.model.SPCollectionItem;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPCollectionListAdapter extends BaseQuickAdapter<SPCollectionItem, DataBindingViewHolder<ItemSpcollectionBinding>> {


    public SPCollectionListAdapter(@LayoutRes int layoutResId, @Nullable List<SPCollectionItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemSpcollectionBinding> helper, SPCollectionItem item) {

        // The row layout reads every field it shows from `item`, so this one call fills the whole
        // row.
        helper.getBinding().setItem(item);
    }

    @Override
    protected DataBindingViewHolder<ItemSpcollectionBinding> createBaseViewHolder(View view) {
        // Overridden so the library creates a DataBindingViewHolder instead of its default holder,
        // which is what makes getBinding available in convert.
        return new DataBindingViewHolder<>(view);
    }
}
