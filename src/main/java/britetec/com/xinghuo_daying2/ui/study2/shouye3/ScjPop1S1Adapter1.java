/*
 * Binds BjyyBeanYewu11 items to rows showing their name, and colours each row by its enable flag.
 * setEnable keeps that flag single-choice across the list and redraws it. Each row also registers
 * its ll112 view as a child-click source for the popup's listener.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class ScjPop1S1Adapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {

    public ScjPop1S1Adapter1(int layoutResId, @Nullable List<BjyyBeanYewu11> data) {
        super(layoutResId, data);
    }
    /**
     * After this call only the item at position is enabled; a position outside 0..size-1 clears
     * every flag. A full redraw is needed because the previously selected row may be anywhere in
     * the list.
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
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        LinearLayout ll = helper.itemView.findViewById(R.id.ll112);
        TextView tv = helper.itemView.findViewById(R.id.tv1);
        tv.setText(item.getName());
        // Enabled rows get #FF0066FF text and all others #FF222222. Both branches set the colour,
        // so recycled views never keep a stale one.
        if (!item.isEnable()) {
            tv.setTextColor(Color.parseColor("#FF222222"));

        } else {
            tv.setTextColor(Color.parseColor("#FF0066FF"));

        }

        helper.addOnClickListener(R.id.ll112);

    }
}
