/*
 * Shows SPWord items in a list by handing each word to its row's data binding as the spword
 * variable. The caller supplies the row layout and the initial list, and each row holder is a
 * DataBindingViewHolder so that convert can reach the generated binding.
 */
package britetec.com.xinghuo_daying.ui.sp_words.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSpwordListBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPWordListAdapter extends BaseQuickAdapter<SPWord, DataBindingViewHolder<ItemSpwordListBinding>> {


    public SPWordListAdapter(@LayoutRes int layoutResId, @Nullable List<SPWord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemSpwordListBinding> holder, SPWord wordGroup) {
            holder.getBinding().setSpword(wordGroup);
    }

    @Override
    protected DataBindingViewHolder<ItemSpwordListBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }
}
