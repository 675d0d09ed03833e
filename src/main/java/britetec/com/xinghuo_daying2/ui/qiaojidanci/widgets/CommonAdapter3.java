/*
 * Adapter for BjyyBeanYewu3 options whose row layout and initial list come from the caller. It
 * keeps at most one item enabled and colours that item's name with the highlight colour.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class CommonAdapter3 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public CommonAdapter3(int selection_item, List<BjyyBeanYewu3> selection_items){
        super(selection_item,selection_items);
    }

    /**
     * Enables only the item at poss, disables all others, then redraws every row; for example,
     * poss 2 on five items enables just the third. A poss outside 0..size-1 leaves every item
     * disabled.
     */
    public void setEnable(int poss) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == poss) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        tv1.setText(item.getName());
        // Both branches set a colour, so a recycled row does not keep the highlight.
        if (!item.isEnable()) {
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF222222));
        } else {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF5467FF));
        }
    }
}
