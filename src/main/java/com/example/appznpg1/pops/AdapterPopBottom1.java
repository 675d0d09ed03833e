/*
 * Binds one BjyyBeanYewu3 row of a bottom picker list. The row shows the item's name and shows its
 * icon only while the item is enabled. Its rl1 container is registered as a child-click target, so
 * the hosting popup learns which row was tapped.
 */
package com.example.appznpg1.pops;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appznpg1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

public class AdapterPopBottom1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public AdapterPopBottom1() {
        super(R.layout.adapter_popbottom_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {

        RelativeLayout rl_1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv_1 = helper.itemView.findViewById(R.id.tv1);
        ImageView iv_1 = helper.itemView.findViewById(R.id.iv1);
        // Reset to GONE first because a recycled holder may still show the icon from the item it
        // displayed before.
        iv_1.setVisibility(View.GONE);
        tv_1.setText(item.getName());
        if (!item.isEnable()) {
            iv_1.setVisibility(View.GONE);
            iv_1.setImageResource(R.mipmap.icon_con9);
        } else {
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.mipmap.icon_con9);
        }

        helper.addOnClickListener(R.id.rl1);
    }
}
