/*
 * Binds each word book into a row showing its name and one of two icons chosen by isEnable, which
 * CommentPopup3 sets so that only the chosen row is enabled.
 */
package com.example.appxhkjappdemo.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

public class CommonAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public CommonAdapter1() {
        super(R.layout.adapter_zhihu_comment5);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        ImageView iv14 = helper.itemView.findViewById(R.id.iv14);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        // ui
        iv1.setVisibility(View.GONE);//固定
        // data
        tv1.setText(item.getName());
        // Disabled items get icon_qjdc13 and enabled ones icon_qjdc14; both branches set the icon,
        // so a recycled row never keeps the previous item's state.
        if (!item.isEnable()) iv14.setImageResource(R.mipmap.icon_qjdc13);
        else iv14.setImageResource(R.mipmap.icon_qjdc14);

        // Registers rl1 as a child click target, which is what fires the item child click listener
        // set in CommentPopup3.
        helper.addOnClickListener(R.id.rl1);
    }

}
