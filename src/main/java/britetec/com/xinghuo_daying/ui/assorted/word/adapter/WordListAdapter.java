/*
 * Renders each new word as a row titled with its name, using the same row binding as the category
 * adapter. convert casts the holder's binding, so the layout given must generate
 * ItemWorldListBinding.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemWorldListBinding;
import britetec.com.xinghuo_daying.model.NewWord;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class WordListAdapter extends BaseQuickAdapter<NewWord, DataBindingViewHolder> {
    public WordListAdapter(@LayoutRes int layoutResId, @Nullable List<NewWord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, NewWord item) {
        ItemWorldListBinding binding = (ItemWorldListBinding) helper.getBinding();
        binding.setTitle(item.name);
    }
}
