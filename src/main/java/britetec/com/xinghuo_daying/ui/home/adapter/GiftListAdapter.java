/*
 * Binds each gift in a list to its data-bound row, setting the gift name, an icon chosen by gift
 * type, and a flag shown on the first row only.
 */
package britetec.com.xinghuo_daying.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.GiftListItemBinding;
import britetec.com.xinghuo_daying.model.GiftList;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

/**
 * 礼包列表
 */

public class GiftListAdapter extends BaseQuickAdapter<GiftList, DataBindingViewHolder> {

    public GiftListAdapter(int layoutResId, @Nullable List<GiftList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DataBindingViewHolder holder, GiftList item) {
        GiftListItemBinding binding = (GiftListItemBinding) holder.getBinding();
        // The flag is true only for position 0 in a list of more than one item: three gifts mark
        // only the first row, and a single gift marks none.
        binding.setIsShow(mData.size() > 1 && holder.getAdapterPosition() == 0);
        binding.setTitle(item.getGiftName());
        // Type 1 gets gift_type2; every other type gets gift_type1.
        binding.ivGiftIcon.setImageResource(item.getGiftType() == 1 ? R.drawable.gift_type2 : R.drawable.gift_type1);
    }

    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }
}
