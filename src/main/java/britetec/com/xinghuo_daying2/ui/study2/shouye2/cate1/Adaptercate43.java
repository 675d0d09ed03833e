/*
 * Binds a row of selectable BjyyBeanYewu11 cards. setEnable marks at most one item as selected,
 * and convert draws the selected card with its indicator image shown and its own background. Each
 * card also gets a styled price label and edge padding chosen by its position, and taps on the
 * card body are forwarded as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.example.libxhutils.utils.DeviceUtil;
import com.example.libxhutils.utils.XHUtils;

import britetec.com.xinghuo_daying2.R;

/**
 * -点击事件
 */
public class Adaptercate43 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {
    public Adaptercate43() {
        super(R.layout.fragment_study_g6item2fragment43_item1);
    }

    /**
     * Rewrites the flag on every item, true only at position, then redraws all rows. A position
     * outside 0 to size-1, such as -1, clears the selection.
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
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        LinearLayout llfl1 = helper.itemView.findViewById(R.id.llfl1);
        LinearLayout ll718 = helper.itemView.findViewById(R.id.ll718);
        ImageView iv18 = helper.itemView.findViewById(R.id.iv18);
        final TextView tvcate1 = helper.itemView.findViewById(R.id.tvcate1);
        TextView tvcate2 = helper.itemView.findViewById(R.id.tvcate2);

        tvcate1.setTextColor(Color.parseColor("#FFFC3C3A"));
        String price = "¥" + item.getName();
        /**字体大小*/
        SpannableString styledText = new SpannableString("¥66.6");
        // In "¥66.6", index 0 is "¥" at 12sp and indices 1 to 5 are "66.6" at 16sp. The third span
        // lays 12sp over indices 3 to 5, the ".6".
        styledText.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 16)), 1, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 12)), 3, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvcate1.setText(styledText);

        // Unselected cards use INVISIBLE rather than GONE, which keeps the indicator's space in
        // the layout.
        if (item.isEnable()) {
            iv18.setVisibility(View.VISIBLE);
            ll718.setBackgroundResource(R.drawable.bg_chnn151);
        } else {
            ll718.setBackgroundResource(R.drawable.bg_chnn161);
            iv18.setVisibility(View.INVISIBLE);
        }

        int left1 = (int) DeviceUtil.dp2px(mContext, 14);
        int left2 = (int) DeviceUtil.dp2px(mContext, 10);

        // Position 0 gets 14dp left and 10dp right, the last position gets 14dp right, and the
        // others get 10dp right. With 3 items that gives (14,10), (0,10) and (0,14). A single item
        // is caught by the first branch and gets 14dp left and 10dp right.
        if (helper.getLayoutPosition() == 0) {
            llfl1.setPadding(left1, 0, left2, 0);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            llfl1.setPadding(0, 0, left1, 0);
        } else {
            llfl1.setPadding(0, 0, left2, 0);
        }
        helper.addOnClickListener(R.id.ll718);
    }
}
