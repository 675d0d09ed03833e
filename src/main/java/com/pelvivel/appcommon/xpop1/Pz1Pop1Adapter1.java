/*
 * Binds BjyyBeanYewu3 items into rows that show each item's name and style the enabled item apart
 * from the rest. setEnable keeps at most one item enabled and redraws the list.
 */
package com.pelvivel.appcommon.xpop1;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.R;

import java.util.List;

public class Pz1Pop1Adapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public Pz1Pop1Adapter1(int layoutResId, List<BjyyBeanYewu3> data) {
        super(layoutResId, data);
    }

    public void setEnable(int pos) {
        // A pos outside 0..size-1, such as -1, leaves every item disabled; notifyDataSetChanged
        // then rebinds all rows.
        for (int i=0;i<getData().size();i++){
            if (i == pos){
                getData().get(i).setEnable(true);
            }else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 bean) {

        LinearLayout item_ll = helper.itemView.findViewById(R.id.ll112);
        TextView item_name = helper.itemView.findViewById(R.id.tv1);

        item_name.setText(bean.getName());
        // Disabled rows get the first colour, no drawables and text_style1231; enabled rows get
        // the second colour, icon_popa1 on the right and text_style123.
        if (!bean.isEnable()) {
            item_name.setTextColor(Color.parseColor("#FF242932"));
            item_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Runs after setTextColor, so a textColor defined in the style replaces the colour set
            // above.
            item_name.setTextAppearance(R.style.text_style1231);
        } else {
            item_name.setTextColor(Color.parseColor("#FF0066FF"));
            item_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_popa1, 0);
            item_name.setTextAppearance(R.style.text_style123);
        }


        // Sends taps on ll112 to the host's OnItemChildClickListener.
        helper.addOnClickListener(R.id.ll112);
    }


}
