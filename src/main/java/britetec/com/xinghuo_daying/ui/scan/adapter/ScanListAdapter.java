/*
 * Binds ScanList rows through a data-binding view holder, showing each item's name, or its title
 * when the name is empty.
 */
package britetec.com.xinghuo_daying.ui.scan.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemScanListBinding;
import britetec.com.xinghuo_daying.model.ScanList;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ScanListAdapter extends BaseQuickAdapter<ScanList, DataBindingViewHolder<ItemScanListBinding>> {
    public ScanListAdapter(@LayoutRes int layoutResId, @Nullable List<ScanList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemScanListBinding> helper, ScanList item) {
        // TextUtils.isEmpty treats null and "" alike, so an item with name "" and title "Unit 1"
        // binds "Unit 1".
        helper.getBinding().setName(TextUtils.isEmpty(item.getName()) ? item.getTitle() : item.getName());
    }

    /**
     * Builds the data-binding holder instead of a plain one, because convert reads getBinding from
     * it.
     */
    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
