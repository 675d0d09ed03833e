/*
 * Renders a single-selection row of named tabs. setEnable marks at most one item as selected and
 * redraws the list, and convert styles each row from that flag. Clicks on llfl1 are delivered
 * through the item-child click listener.
 */
package com.talviria.appxhshouye.fg.shouye.shipin;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

public class G6ItemFragment3Item1Adapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {
    public G6ItemFragment3Item1Adapter1() {
        super(R.layout.tab_itemn7);
    }

    /**
     * Clears the flag on every other item, so at most one stays selected; an index outside
     * 0..size-1, such as -1, deselects all. notifyDataSetChanged rebinds every row, so the old and
     * the new selection both repaint.
     */
    public void setEnable(int inde) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == inde) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        View view = helper.itemView;


        LinearLayout llfl1 = view.findViewById(R.id.llfl1);
        TextView tvfl1 = view.findViewById(R.id.tvfl1);
        tvfl1.setText(item.getName());

        // Both branches set the color and the background because a recycled view keeps the styling
        // of the item it showed before.
        if (item.isEnable()) {
            tvfl1.setTextColor(Color.parseColor("#FF0066FF"));
            tvfl1.setBackgroundResource(R.drawable.bg_tikun7);
        } else {
            tvfl1.setTextColor(Color.parseColor("#FF9299A4"));
            tvfl1.setBackgroundResource(R.drawable.bg_tikun6);
        }

        helper.addOnClickListener(R.id.llfl1);


    }
}
