/*
 * Renders each word category as a data-bound row whose title is the category's name.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemWorldListBinding;
import britetec.com.xinghuo_daying.model.WordClassify;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class WordClassifyAdapter extends BaseQuickAdapter<WordClassify, DataBindingViewHolder> {
    public WordClassifyAdapter(@LayoutRes int layoutResId, @Nullable List<WordClassify> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, WordClassify item) {
        ItemWorldListBinding binding = (ItemWorldListBinding) helper.getBinding();
        binding.setTitle(item.name);
    }
}
