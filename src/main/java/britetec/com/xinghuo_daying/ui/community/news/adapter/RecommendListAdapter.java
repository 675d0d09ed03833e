/*
 * Fills the recommendation list inside the news article item. Each row shows an item's title, and
 * a tap passes that item's id to OnRecommendListener.
 */
package britetec.com.xinghuo_daying.ui.community.news.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemRecommendListBinding;
import britetec.com.xinghuo_daying.model.NewsRecommend;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

class RecommendListAdapter extends BaseQuickAdapter<NewsRecommend, DataBindingViewHolder<ItemRecommendListBinding>> {

    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }

    private OnRecommendListener listener;

    public void setListener(OnRecommendListener listener) {
        this.listener = listener;
    }

    public interface OnRecommendListener {
        void onRecommendClick(String id);
    }

    RecommendListAdapter(@LayoutRes int layoutResId, @Nullable List<NewsRecommend> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemRecommendListBinding> helper, NewsRecommend item) {
        helper.getBinding().setTitle(item.title);
        // The listener is read at click time, so it must be set before the first tap;
        // NewsDetailAdapter sets it on every article bind.
        helper.getBinding().setDetailClick(view ->listener.onRecommendClick(item.id));
    }
}
