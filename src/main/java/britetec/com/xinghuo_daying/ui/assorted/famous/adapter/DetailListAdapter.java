/*
 * Shows NetWorkList titles through data binding and marks at most one row as playing. ItemToPlay
 * records the chosen adapter position and asks for both the old and the new row to be rebound.
 * convert then shows and starts the animated indicator only on the row whose position matches, and
 * hides it on every other row.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemNwDetailBinding;
import britetec.com.xinghuo_daying.model.NetWorkList;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class DetailListAdapter extends BaseQuickAdapter<NetWorkList, DataBindingViewHolder<ItemNwDetailBinding>> {
    /**
     * Adapter position of the playing row; -1 means none, so the first ItemToPlay call has no
     * earlier row to refresh.
     */
    private int selected = -1;

    public DetailListAdapter(@LayoutRes int layoutResId, @Nullable List<NetWorkList> data) {
        super(layoutResId, data);
    }

    public void ItemToPlay(int postion) {
        if (selected >= 0) {
            notifyItemChanged(selected);
        }
        selected = postion;
        notifyItemChanged(selected);
    }

    @Override
    protected void convert(DataBindingViewHolder<ItemNwDetailBinding> helper, NetWorkList item) {

        helper.getBinding().setTitle(item.name);
        if (selected == helper.getAdapterPosition()) {
            helper.getBinding().ivPlaying.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) helper.getBinding().ivPlaying.getBackground();
            drawable.start();
        } else {
            helper.getBinding().ivPlaying.setVisibility(View.GONE);
        }
    }

    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }
}
