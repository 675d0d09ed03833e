/*
 * Binds each grade to a label, tick and background chosen only by its enable flag. setEnable
 * rewrites that flag across the whole data list, so at most one row is marked, then redraws every
 * row so the old and new choice both change look.
 */
package com.talviria.appxhshouye.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

/**
 * The grades of the grade popup (PopIndex1View): the selected one is drawn with a tick and the
 * highlight background; taps on a row reach the popup through rl1.
 */
public class PopIndex1Adapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public PopIndex1Adapter() {
        super(R.layout.pop_index__n1_item1);
    }
    /**
     * A position outside 0..size-1, such as -1, clears every row; with three rows and position 1,
     * rows 0 and 2 become false and row 1 true.
     */
    public void setEnable(int current_pos1) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == current_pos1) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder holder, BjyyBeanYewu3 yewu) {
        RelativeLayout rl1 = (RelativeLayout) holder.itemView.findViewById(R.id.rl1);
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.tv1);
        ImageView iv1 = (ImageView) holder.itemView.findViewById(R.id.iv1);

        tv1.setText(yewu.getName());

        // The branch reads only the flag, so a row looks as the last setEnable left it.
        if (!yewu.isEnable()) {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            iv1.setVisibility(View.GONE);
            rl1.setBackgroundResource(R.drawable.pop_bg_2n);
        } else {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF0066FF));
            iv1.setVisibility(View.VISIBLE);
            rl1.setBackgroundResource(R.drawable.pop_bg_1n);
        }
        // Taps on the row's rl1 reach the adapter's item-child click listener, not the text or
        // tick.
        holder.addOnClickListener(R.id.rl1);
    }
}
