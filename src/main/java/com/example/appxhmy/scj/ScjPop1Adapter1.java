/*
 * Adapter for the popup's question list. Each FeedbackQuestion2 row shows its name and draws the
 * top and bottom edge views only on the first and last rows. The single enabled item is marked
 * with a highlight color, a trailing icon and a different text style. setEnable moves that mark,
 * and taps on the ll112 row are reported through the child click listener.
 */
package com.example.appxhmy.scj;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2;

import java.util.List;

public class ScjPop1Adapter1 extends BaseQuickAdapter<FeedbackQuestion2, BaseViewHolder> {

    public ScjPop1Adapter1(int layoutResId, @Nullable List<FeedbackQuestion2> data) {
        super(layoutResId, data);
    }

    /**
     * Sets enable on exactly the item at position, clears it on all other items, and then rebinds
     * every row. An out-of-range position leaves nothing enabled.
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
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        View v1 = helper.itemView.findViewById(R.id.v1);
        View v2 = helper.itemView.findViewById(R.id.v2);

        // Both edge views are reset first because recycled holders keep their last visibility. A
        // one-item list shows both views, since position 0 is also size-1.
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);

        if (helper.getLayoutPosition() == 0) {
            v1.setVisibility(View.VISIBLE);
        }
        if (helper.getLayoutPosition() == getData().size() - 1) {
            v2.setVisibility(View.VISIBLE);
        }
        tv1.setText(item.getName());
        if (!item.getEnable()) {
            tv1.setTextColor(Color.parseColor("#FF242932"));
            // Passing 0 for all four drawables removes the trailing icon that a previously
            // selected row may have left.
            tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231);
        } else {
            tv1.setTextColor(Color.parseColor("#FF0066FF"));
            tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_syt8, 0);
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123);
        }

        helper.addOnClickListener(R.id.ll112);
    }
}
