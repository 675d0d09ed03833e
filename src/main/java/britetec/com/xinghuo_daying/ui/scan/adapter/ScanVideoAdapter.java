/*
 * Binds CaptionVideo items to data-bound rows: each row's title comes from the video name, and its
 * image view is given the item's image string.
 */
package britetec.com.xinghuo_daying.ui.scan.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemScanVideoBinding;
import britetec.com.xinghuo_daying.model.CaptionVideo;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ScanVideoAdapter extends BaseQuickAdapter<CaptionVideo, DataBindingViewHolder<ItemScanVideoBinding>> {
    public ScanVideoAdapter(@LayoutRes int layoutResId, @Nullable List<CaptionVideo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemScanVideoBinding> helper, CaptionVideo item) {
        helper.getBinding().setTitle(item.getName());
        // The string from getImg is passed to the row's image view as it is, with no empty check.
        helper.getBinding().sdvScanVideoItem.setImageURI(item.getImg());
    }

    /**
     * Returns the data-binding holder that convert needs for getBinding to have a binding.
     */
    @Override
    protected DataBindingViewHolder<ItemScanVideoBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
