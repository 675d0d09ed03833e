/*
 * Binds a grid of items, each drawn highlighted or plain by its enable flag, and makes setEnable a
 * single selection. Taps on the row container rl1 go to the adapter's item-child click listener,
 * where the popups call setEnable with the tapped position.
 */
package com.example.appxhmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

public class StartAct2Adapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public StartAct2Adapter() {
        super(R.layout.mine_view_share_popup_item4);
    }

    /**
     * Enables only index i, clears every other item, then redraws all rows. Example: three items
     * and i=1 give flags false, true, false. An i outside the list leaves every item cleared.
     */
    public void setEnable(int i){
        for (int d = 0; d <getData().size() ; d++) {
            if(d==i){
                getData().get(d).setEnable(true);
            }else{
                getData().get(d).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rl=helper.itemView.findViewById(R.id.rl1);
        TextView tv1=helper.itemView.findViewById(R.id.tv1);

        ImageView iv1=helper.itemView.findViewById(R.id.iv1);
        tv1.setText(item.getName());
        // Disabled rows get dark text, a hidden icon and one background; enabled rows get the blue
        // skin color, a visible icon and the other background.
        if(!item.isEnable()){
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            iv1.setVisibility(View.GONE);
            rl.setBackgroundResource(R.drawable.mine_bg_tra8);
        }else{
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF008AFF));
            iv1.setVisibility(View.VISIBLE);
            rl.setBackgroundResource(R.drawable.mine_bg_tra7);
        }
        // Registering rl1 sends taps on it to the item-child click listener.
        helper.addOnClickListener(R.id.rl1);
    }
}
