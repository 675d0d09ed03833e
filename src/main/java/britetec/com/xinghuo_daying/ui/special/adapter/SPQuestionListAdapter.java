/*
 * Shows SPQuestions rows through data binding; convert hands each item to the row binding, and
 * createBaseViewHolder supplies the holder whose getBinding convert relies on.
 */
package britetec.com.xinghuo_daying.ui.special.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSpquestionListBinding;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPQuestionListAdapter extends BaseQuickAdapter<SPQuestions, DataBindingViewHolder<ItemSpquestionListBinding>>{

    public SPQuestionListAdapter(@LayoutRes int layoutResId, @Nullable List<SPQuestions> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemSpquestionListBinding> holder, SPQuestions item) {
        holder.getBinding().setQuestion(item);
    }

    /**
     * Without this override, the base adapter would build its default holder, and convert's
     * getBinding would have no binding to return.
     */
    @Override
    protected DataBindingViewHolder<ItemSpquestionListBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
