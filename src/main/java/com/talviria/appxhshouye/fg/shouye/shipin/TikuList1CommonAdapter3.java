/*
 * Binds each Record to a tab_itemn3 card that shows the play count and name, and loads the cover
 * URL into imgCover with Glide.
 */
package com.talviria.appxhshouye.fg.shouye.shipin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.Record;

public class TikuList1CommonAdapter3 extends BaseQuickAdapter<Record, BaseViewHolder> {
    public TikuList1CommonAdapter3() {
        super(R.layout.tab_itemn3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Record item) {
        View itemView = helper.itemView;
        ImageView mImage = itemView.findViewById(R.id.imgCover);
        TextView tvNum = itemView.findViewById(R.id.tvNum);
        TextView tvName = itemView.findViewById(R.id.tvName);
        tvNum.setText(item.getPlayCount());
        tvName.setText(item.getName());
        // Glide ties the request to the adapter's context lifecycle. Loading into the same
        // ImageView replaces any earlier request when the view is recycled.
        Glide.with(mContext).load(item.getCoverUrl()).into(mImage);
    }
}
