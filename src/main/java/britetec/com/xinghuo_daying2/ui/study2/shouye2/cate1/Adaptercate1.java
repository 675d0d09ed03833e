/*
 * Shows FeedbackQuestion2 names as a row of labels where the enabled item is drawn bold and blue
 * on bg_chnn15, and the rest plainly on bg_chnn16. setEnable keeps at most one item enabled.
 * convert picks horizontal padding by row position, so the first and last labels get wider outer
 * gaps.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2;
import com.example.libxhutils.utils.DeviceUtil;

import britetec.com.xinghuo_daying2.R;

public class Adaptercate1 extends BaseQuickAdapter<FeedbackQuestion2, BaseViewHolder> {

    public Adaptercate1() {
        super(R.layout.fragment_study_adaptercate1_item1);
    }

    /**
     * Only the item at position is set true and every other item is set false, then every row is
     * rebound. An out-of-range position clears them all.
     */
    public void setEnable(int position) {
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
    protected void convert(BaseViewHolder helper, FeedbackQuestion2 item) {
        LinearLayout llfl1 = helper.itemView.findViewById(R.id.llfl1);
        TextView tvcate14 = helper.itemView.findViewById(R.id.tvcate141);

        tvcate14.setText(item.getName());

        if (item.getEnable()) {
            tvcate14.setTextColor(Color.parseColor("#FF0066FF"));
            tvcate14.setBackgroundResource(R.drawable.bg_chnn15);
            tvcate14.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvcate14.setTextColor(Color.parseColor("#FF4D535D"));
            tvcate14.setBackgroundResource(R.drawable.bg_chnn16);
            tvcate14.setTypeface(Typeface.DEFAULT);
        }

        // dp2px returns a fractional value, and the cast drops the fraction.
        final int padinglose = (int) DeviceUtil.dp2px(mContext,14);
        final int padinglose2 = (int) DeviceUtil.dp2px(mContext,10);
        // Example: the first row gets 14dp left and 10dp right, the last row gets 14dp right, and
        // middle rows get 10dp right. A one-item list matches the first branch.
        if (helper.getLayoutPosition() == 0) {
            llfl1.setPadding(padinglose, 0, padinglose2, 0);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            llfl1.setPadding(0, 0, padinglose, 0);
        } else {
            llfl1.setPadding(0, 0, padinglose2, 0);
        }
        helper.addOnClickListener(R.id.llfl1);
    }
}
