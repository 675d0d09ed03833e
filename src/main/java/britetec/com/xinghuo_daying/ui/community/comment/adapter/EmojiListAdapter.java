/*
 * Adapter for a grid of emoticons, where each item is a drawable resource id shown in the row's
 * ImageView.
 */
package britetec.com.xinghuo_daying.ui.community.comment.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.List;

import britetec.com.xinghuo_daying.R;

public class EmojiListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EmojiListAdapter(@LayoutRes int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv_emoji_list);
        // The Integer is unboxed to a resource id here, so a null item would throw.
        imageView.setImageResource(item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Only calls the superclass, so holders are created exactly as in BaseQuickAdapter.
        return super.createBaseViewHolder(parent, layoutResId);
    }
}
