/*
 * Renders a single-selection list of BjyyBeanYewu3 names. setEnable moves the selection flag and
 * redraws the list, and convert picks one of two color and background pairs from that flag. Child
 * clicks are registered on the view with id ll1.
 */
package com.talviria.appxhshouye.fg.shouye.zx;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

public class ChAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public ChAdapter1() {
        super(R.layout.tab_itemn7);
    }

    /**
     * Marks only the item at inde as enabled and clears all others. An index outside the data
     * range clears every item, and notifyDataSetChanged rebinds all rows so the change shows.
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
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        View itemView = helper.itemView;
        LinearLayout llfl1 = itemView.findViewById(R.id.llfl1);
        TextView tvfl1 = itemView.findViewById(R.id.tvfl1);

        tvfl1.setText(item.getName());
        if (item.isEnable()) {
            tvfl1.setTextColor(Color.parseColor("#FF0066FF"));
            tvfl1.setBackgroundResource(R.drawable.bg_tikun7);
        } else {
            tvfl1.setTextColor(Color.parseColor("#FF9299A4"));
            tvfl1.setBackgroundResource(R.drawable.bg_tikun6);
        }

        // The listener receives the view with id ll1 and the row position.
        helper.addOnClickListener(R.id.ll1);
    }
}
