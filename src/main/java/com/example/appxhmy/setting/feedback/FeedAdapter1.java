/*
 * Shows each FeedbackQuestion as a tag cell whose selected state follows the item's enable flag,
 * and setEnable keeps at most one item enabled at a time.
 */
package com.example.appxhmy.setting.feedback;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion;

public class FeedAdapter1 extends BaseQuickAdapter<FeedbackQuestion, BaseViewHolder> {
    public FeedAdapter1() {
        super(R.layout.activity_search_tv13);
    }

    /**
     * Enables only the item at poistion, disables every other item, then redraws all rows; a
     * position outside the list leaves all items disabled.
     */
    public void setEnable(int poistion) {
        for (int i = 0; i < getData().size(); i++) {
            if(i == poistion){
                getData().get(i).setEnable(true);
            }else{
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackQuestion item) {
        TextView tvTag = helper.itemView.findViewById(R.id.tv1);
        if (!item.getEnable()) {
            tvTag.setSelected(false);
        } else {
            tvTag.setSelected(true);
        }
        tvTag.setText(item.getName());
        // Registering tv1 as a child click target sends taps on the tag to the owner's item-child
        // click listener.
        helper.addOnClickListener(R.id.tv1);
    }
}
