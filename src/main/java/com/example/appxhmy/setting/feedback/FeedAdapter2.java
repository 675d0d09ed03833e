/*
 * Binds each BjyyBeanYewu3 to a row, showing its name in tv1 and registering ll1144 as a
 * child-click target. Taps on that target reach the fragment's OnItemChildClickListener with the
 * row's position.
 */
package com.example.appxhmy.setting.feedback;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

public class FeedAdapter2 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public FeedAdapter2() { super(R.layout.activity_feed2_f1_f1_f1_item1); }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BjyyBeanYewu3 item11) {

        LinearLayout ll1144 = (LinearLayout)helper.itemView.findViewById(R.id.ll1144);

        TextView tv1 = (TextView)helper.itemView.findViewById(R.id.tv1);
        tv1.setText(item11.getName());

        // Without this registration the fragment's child-click listener would not fire for the
        // row.
        helper.addOnClickListener(R.id.ll1144);


    }
}
