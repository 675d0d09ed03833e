/*
 * Renders a single-selection row of named tabs, like the one in the shipin package. The selected
 * item is drawn bold with the bg_tikun7 background, and the others are drawn plain on
 * shape_4_f3f5f8. Clicks on llfl1 reach the item-child click listener.
 */
package com.talviria.appxhshouye.fg.shouye.ztks;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

public class G6ItemFragment2Item1Adapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {
    public G6ItemFragment2Item1Adapter1() {
        super(R.layout.tab_itemn7);
    }

    /**
     * Sets the flag only on index inde and clears it on all others; an out-of-range index such as
     * -1 leaves nothing selected. The full refresh then repaints every row.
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

        // Typeface, color and background are all set in both branches, so a recycled row never
        // keeps bold text or a background from a previously selected item.
        if (item.isEnable()) {
            tvfl1.setTypeface(Typeface.DEFAULT_BOLD);
            tvfl1.setTextColor(Color.parseColor("#FF0066FF"));
            tvfl1.setBackgroundResource(R.drawable.bg_tikun7);
        } else {
            tvfl1.setTypeface(Typeface.DEFAULT);
            tvfl1.setTextColor(Color.parseColor("#FF9299A4"));
            tvfl1.setBackgroundResource(R.drawable.shape_4_f3f5f8);
        }

        helper.addOnClickListener(R.id.llfl1);


    }
}
