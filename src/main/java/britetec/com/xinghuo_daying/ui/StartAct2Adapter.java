/*
 * Shows each option as a grid row and marks one as chosen. The item's enable flag sets the title
 * colour, the check icon and the row background, and setEnable rewrites those flags so that at
 * most one stays true before every row is redrawn.
 */
package britetec.com.xinghuo_daying.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class StartAct2Adapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public StartAct2Adapter() {
        super(R.layout.view_share_popup_item4);
    }

    /**
     * Single-choice rule: with 5 items and position 2, items 0, 1, 3 and 4 become false and item 2
     * becomes true. A position outside 0..size-1 leaves every item false.
     */
    public void setEnable(int position){
        for (int i = 0; i < getData().size(); i++) {
            if(i==position){
                getData().get(i).setEnable(true);
            }else{
                getData().get(i).setEnable(false);
            }
        }
        // Rebinds every row so that convert repaints both the old and the new selection.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rlRoot = helper.itemView.findViewById(R.id.rl1);
        TextView tv_title = helper.itemView.findViewById(R.id.tv1);
        ImageView iv_icon_check = helper.itemView.findViewById(R.id.iv_icon_check);

        tv_title.setText(item.getName());

        if(item.isEnable()){
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF008AFF));
            iv_icon_check.setVisibility(View.VISIBLE);
            rlRoot.setBackgroundResource(R.drawable.bg_tra7);
        }else{
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            iv_icon_check.setVisibility(View.GONE);
            rlRoot.setBackgroundResource(R.drawable.bg_tra8);
        }
        // Sends taps on the row container to the item-child click listener as well as to the plain
        // item click.
        helper.addOnClickListener(R.id.rl1);
    }
}
