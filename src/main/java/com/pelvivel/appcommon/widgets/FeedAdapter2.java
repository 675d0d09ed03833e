/*
 * Single-selection adapter for BjyyBeanYewu3 items. setEnable marks one item and redraws. convert
 * sets each row's outer layout margins, then swaps both the label's selected state and its text
 * appearance from that item's flag.
 */
package com.pelvivel.appcommon.widgets;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.R;

public class FeedAdapter2 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public FeedAdapter2() {
        super(R.layout.activity_search_tv13);
    }

    /**
     * 只选中 position 对应的条目，其余取消选中
     */
    public void setEnable(int position) {
        // Example: position 0 of 3 items leaves item 0 enabled and items 1 and 2 disabled. A
        // position outside the list disables every item. An empty list changes nothing but still
        // redraws.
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
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout ll132 = (LinearLayout) helper.itemView.findViewById(R.id.ll132);
        TextView tvReset = (TextView) helper.itemView.findViewById(R.id.tv1);

        // New params are built on every bind. They fill the row width, with 5dp side margins and a
        // 10dp bottom gap, so recycled rows always get the same spacing.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) DeviceUtil.dp2px(mContext, 5);
        layoutParams.rightMargin = (int) DeviceUtil.dp2px(mContext, 5);
        layoutParams.bottomMargin = (int) DeviceUtil.dp2px(mContext, 10);
        ll132.setLayoutParams(layoutParams);

        // Selected state and style change together: the selected row shows text_style123 and every
        // other row shows text_style1231. Keep the two paired when changing the look.
        if (!item.isEnable()) {
            tvReset.setSelected(false);
            tvReset.setTextAppearance(R.style.text_style1231);
        } else {
            tvReset.setSelected(true);
            tvReset.setTextAppearance(R.style.text_style123);
        }
        tvReset.setText(item.getName()); //条件筛选
        // Registering tv1 here makes the label itself the click target seen by the popup's
        // child-click handler.
        helper.addOnClickListener(R.id.tv1);
    }
}
