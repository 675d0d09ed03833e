/*
 * Binds each BjyyBeanYewu3 to the item layout, loading its image with Glide (the icon mipmap
 * serves as placeholder and on error) and showing its name. It registers ll1 as a child click
 * target, which routes taps to the fragment's child-click listener.
 */
package com.pelvivel.appcommon.yanshi.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.R;

public class GComAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    //初始化这个布局
    public GComAdapter1() {
        super(R.layout.fragment_gdemo1_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {

        LinearLayout   ll1  = helper.itemView.findViewById(R.id.ll1);
        TextView   tv1  = helper.itemView.findViewById(R.id.tv1);
        ImageView   iv1  = helper.itemView.findViewById(R.id.iv1);

        Glide.with(helper.itemView.getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.icon)
                .error(R.mipmap.icon)
                .into(iv1);

        tv1.setText(item.getName());

        // Without this registration, OnItemChildClickListener would never fire for ll1, and the
        // tile would open nothing.
        helper.addOnClickListener(R.id.ll1);

    }


}
