/*
 * Binds FeedbackQuestion items to rows holding one TextView and keeps at most one row selected.
 * setEnable rewrites every item's enable flag and redraws, and convert turns that flag into the
 * label's selected state.
 */
package com.pelvivel.appcommon.widgets;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;
import com.pelvivel.appcommon.R;

public class FeedAdapter1 extends BaseQuickAdapter<FeedbackQuestion, BaseViewHolder> {

    public FeedAdapter1() {
        super(R.layout.activity_search_tv13);
    }

    /**
     * 只选中 position 对应的条目，其余取消选中
     */
    public void setEnable(int position) {
        // Example: with 4 items and position 1, only item 1 ends true. A position outside
        // 0..size-1 leaves all items false. notifyDataSetChanged is needed so convert rebinds each
        // row with the new flags.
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
    protected void convert(BaseViewHolder helper, FeedbackQuestion item) {
        TextView tvReset = (TextView) helper.itemView.findViewById(R.id.tv1);
        if (!item.getEnable()) {
            tvReset.setSelected(false);
        } else {
            tvReset.setSelected(true);
        }
        tvReset.setText(item.getName()); //条件筛选
        // tv1 is both the label and the child view registered for clicks, so taps reach the
        // adapter's item-child click listener with the row position.
        helper.addOnClickListener(R.id.tv1);
    }
}
