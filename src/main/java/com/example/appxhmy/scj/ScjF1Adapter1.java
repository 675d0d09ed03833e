/*
 * Binds BjyyBeanYewu11 items into fragment_scj_c1_item1 rows that show each item's name, with a
 * single-selection highlight driven by each item's enable flag. The host calls setEnable with a
 * row index to move the highlight. Taps on the ll1 container are reported through the adapter's
 * item-child click listener.
 */
package com.example.appxhmy.scj;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

public class ScjF1Adapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {


    public ScjF1Adapter1() {
        super(R.layout.fragment_scj_c1_item1);
    }

    /**
     * Enables only the item at position, disables every other item, and then redraws the whole
     * list. A position outside 0..size-1 leaves every row disabled.
     */
    public void setEnable(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i==position){
                getData().get(i).setEnable(true);
            }else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        RelativeLayout ll1 = helper.itemView.findViewById(R.id.ll1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        View v1 = helper.itemView.findViewById(R.id.view1);
        tv1.setText(item.getName());
        int pd2 = ConvertUtils.dp2px(8);
        // An enabled row shows view1 and uses one text color and style. Any other row hides view1
        // and uses the other color and style.
        if (item.isEnable()) {
            v1.setVisibility(View.VISIBLE);
            tv1.setTextColor(Color.parseColor("#FF0066FF"));
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123);
        } else {
            v1.setVisibility(View.GONE);
            tv1.setTextColor(Color.parseColor("#FF242932"));
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231);
        }
        helper.addOnClickListener(R.id.ll1);
    }
}
