/*
 * Binds each TikuBean3 row into an item with three texts and a toggle icon, and flips a row's
 * enabled flag on request. The hosting list reads child clicks on the row container and the icon,
 * then calls set_dianzan with the row position.
 */
package com.example.appxhkjappdemo.fenleilist3;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.oldapi.bean.TikuBean3;

public class TDemo3Adapter0 extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {

    public TDemo3Adapter0() {
        super(R.layout.item_tdemo3f0);
    }

    @Override
    protected void convert(BaseViewHolder holder, TikuBean3 bean) {

        RelativeLayout cl = (RelativeLayout) holder.itemView.findViewById(R.id.cl);
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) holder.itemView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) holder.itemView.findViewById(R.id.tv3);
        ImageView iv1 = (ImageView) holder.itemView.findViewById(R.id.iv1);

        // Enabled rows show icon_tk2_img99 and disabled rows show icon_tk2_img9, so a recycled
        // view is always reset to one of the two.
        if (bean.isEnable()) {
            iv1.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            iv1.setImageResource(R.mipmap.icon_tk2_img9);
        }

        // Both views are registered so their taps reach the adapter's OnItemChildClickListener.
        holder.addOnClickListener(R.id.cl);
        holder.addOnClickListener(R.id.iv1);

        tv1.setText(bean.getField1());
        tv2.setText(bean.getField2());
        tv3.setText(bean.getField3());

    }

    //点赞
    public void set_dianzan(int position) {
        // Inverts the flag of the row at position, which must be a valid index, then redraws only
        // that row through convert.
        if (!getItem(position).isEnable()) {
            getItem(position).setEnable(true);
        } else {
            getItem(position).setEnable(false);
        }
        notifyItemChanged(position);

    }

}
