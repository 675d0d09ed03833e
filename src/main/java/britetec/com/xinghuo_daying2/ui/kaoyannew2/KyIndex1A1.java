/*
 * Shows BjyyBeanYewu11 items as cards with a name and an image loaded by Glide. The caller
 * supplies the item layout. Each card's width and margins depend on how many items there are and
 * where the card sits. The setEnable method marks one position as selected.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.example.libxhutils.utils.DeviceUtil;

import britetec.com.xinghuo_daying2.R;

public class KyIndex1A1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {
    public KyIndex1A1(int layout) {
        super(layout);
    }

    // Enables only the item at the given position
    public void setEnable(int type) {
        // A type outside 0..size-1 leaves every item disabled. The whole list is then rebound.
        for (int i = 0; i < this.getData().size(); i++) {
            if (i == type) {
                this.getData().get(i).setEnable(true);
            } else {
                this.getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 yewu) {
        RelativeLayout line = helper.itemView.findViewById(R.id.rl329);
        ImageView imageView = helper.itemView.findViewById(R.id.img_header11);
        TextView textView = helper.itemView.findViewById(R.id.tv1973);
        textView.setText(yewu.getName());

        Glide.with(mContext).load(yewu.getImg()).into(imageView);
        int dp8 = (int) DeviceUtil.dp2px(mContext, 8);
        int dp10 = (int) DeviceUtil.dp2px(mContext, 10);
        int dp70 = (int) DeviceUtil.dp2px(mContext, 70);
        int dp192 = (int) DeviceUtil.dp2px(mContext, 192);
        int pos = helper.getLayoutPosition();
        int w1 = getItemCount();
        // A lone card fills the width, and otherwise every card is a fixed 192dp wide. The height
        // is always 70dp.
        int width = w1 == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : dp192;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, dp70);
        int left = 0;
        int top = dp8;
        int right = dp10;
        int bottom = dp8;
        // Cards keep 8dp above and below them and 10dp on their right. Only the first card gets an
        // 8dp left margin, and only the last card's right margin shrinks to 8dp. With three cards,
        // positions 0, 1 and 2 get left/right margins of 8/10, 0/10 and 0/8.
        if (pos == 0) {
            left = dp8;
        }
        if (pos == w1 - 1 || w1 == 1) {
            right = dp8;
        }
        params.setMargins(left, top, right, bottom);
        line.setLayoutParams(params);


        helper.addOnClickListener(R.id.rl329);

    }
}
