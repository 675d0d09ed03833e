/*
 * Binds FeedbackQuestion2 items into grid cells, keeps at most one of them flagged through
 * setEnable and styles each cell's text by that flag. setEnable rewrites the flags and rebinds
 * every cell, and convert reads the flags back when each cell is drawn.
 */
package com.example.appxhmy.scj;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2;

import java.util.List;

public class ScjPop2Adapter1 extends BaseQuickAdapter<FeedbackQuestion2, BaseViewHolder> {


    public ScjPop2Adapter1(int layoutResId, List<FeedbackQuestion2> data1) {
        super(layoutResId, data1);
    }


    /**
     * Sets the flag on the entry at position and clears it on every other entry, so a position
     * outside the list clears all of them. The items are the caller's own objects, so the flag
     * stays on them after the popup closes.
     */
    public void setEnable(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackQuestion2 item) {
        LinearLayout ll112 = helper.itemView.findViewById(R.id.ll112);

        TextView tv123 = helper.itemView.findViewById(R.id.tv123);
        tv123.setText(item.getName());


        // Unselected entries get the plain style and the selected entry gets the highlighted
        // colour, background and text appearance.
        if (!item.getEnable()) {
            tv123.setTextColor(Color.parseColor("#FF242932"));
            tv123.setBackgroundResource(R.drawable.bg_5467ff_r_26);
            tv123.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231);
        } else {
            tv123.setTextColor(Color.parseColor("#FF0066FF"));
            tv123.setBackgroundResource(R.drawable.bg_5467ff_r_25);
            tv123.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123);
        }
        // Registers the cell container so that taps reach the popup's item-child listener.
        helper.addOnClickListener(R.id.ll112);
    }
}
