/*
 * Fills a list of WordModel rows. Each row's binding receives the model, and the row's image view
 * is pointed at the model's icon URL.
 */
package britetec.com.xinghuo_daying.ui.sp_words.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemWordModelListBinding;
import britetec.com.xinghuo_daying.model.WordModel;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class SPWordModelListAdapter extends BaseQuickAdapter<WordModel, DataBindingViewHolder<ItemWordModelListBinding>> {


    /**
     * The list is untyped, so callers must pass only WordModel items; any other element fails with
     * a cast error when its row is bound.
     */
    public SPWordModelListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected DataBindingViewHolder<ItemWordModelListBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemWordModelListBinding> helper, WordModel item) {
            // The icon is set on the view directly rather than through the layout's bindings.
            helper.getBinding().sdvWordModel.setImageURI(item.getIconUrl());
            helper.getBinding().setWordmodel(item);
    }
}
