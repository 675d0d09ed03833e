/*
 * Shows a list in which each row stands for a block of ten translations. Each row is labelled with
 * its row number and the range of item numbers it covers, such as 11-20.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemTranslationListBinding;
import britetec.com.xinghuo_daying.model.Translation;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class TranslationListAdapter extends BaseQuickAdapter<Translation, DataBindingViewHolder<ItemTranslationListBinding>> {

    public TranslationListAdapter(@LayoutRes int layoutResId, @Nullable List<Translation> data) {
        super(layoutResId, data);
    }

    // One row per group of ten items
    @Override
    public int getItemCount() {
        // A null or empty list gives no rows. Otherwise the count is size/10 rounded up: 25 items
        // give 25/10 = 2 plus 1 for the remainder, so 3 rows, while 30 items give exactly 3.
        if (mData == null || mData.size() == 0)
            return 0;
        if (mData.size() % 10 == 0)
            return mData.size()/10;
        return mData.size()/10 + 1;
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemTranslationListBinding> helper, Translation item) {
        // The row label is one-based, so adapter position 0 shows "1".
        helper.getBinding().setPosition(helper.getAdapterPosition()+1+"");
        // The title is start-end, with the end clamped to the list size. For 25 items, row 2 reads
        // 21-25 rather than 21-30.
        helper.getBinding().setTitle((helper.getAdapterPosition()*10 + 1) + "-"
                + (helper.getAdapterPosition()*10+10 > mData.size() ? mData.size() : helper.getAdapterPosition()*10+10));
    }

    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
