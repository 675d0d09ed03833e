/*
 * Renders the answer choices of a word review, binding each WordReviewOption to its row and
 * styling the row by the option's state. State 1 gets the correct-style background and icon, state
 * -1 gets the error-style background and icon, and state 0 gets the plain background.
 */
package britetec.com.xinghuo_daying.ui.sp_words.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ItemWordReviewRvBinding;
import britetec.com.xinghuo_daying.model.WordReviewOption;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPWordReviewOptionAdapter extends BaseQuickAdapter<WordReviewOption, DataBindingViewHolder<ItemWordReviewRvBinding>> {
    public SPWordReviewOptionAdapter(@LayoutRes int layoutResId, @Nullable List<WordReviewOption> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemWordReviewRvBinding> helper, WordReviewOption item) {
        // The binding is fetched once and used both for the bound data and for the styling that
        // follows.
        ItemWordReviewRvBinding binding = helper.getBinding();
        binding.setOptions(item);

        // A state value other than 1, -1 or 0 matches no case. The row then gets only its bound
        // data, and its background and icon stay as the view already had them.
        switch (item.getState()) {
            case 1: //正确选项
                binding.llConvertView.setBackgroundResource(R.drawable.shape_wordreview_option_correct);
                binding.ivState.setImageResource(R.drawable.ic_correct);
                break;
            case -1: //错误选项
                binding.llConvertView.setBackgroundResource(R.drawable.shape_wordreview_option_error);
                binding.ivState.setImageResource(R.drawable.ic_error);
                break;
            case 0: //普通选项
                binding.llConvertView.setBackgroundResource(R.drawable.shape_wordreview_option_normal);
                break;
        }
    }

    @Override
    protected DataBindingViewHolder<ItemWordReviewRvBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
