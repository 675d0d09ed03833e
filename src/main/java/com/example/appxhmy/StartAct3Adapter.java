/*
 * Binds the same item layout as StartAct2Adapter, but setEnable toggles one item, so several items
 * can be enabled at once. Enabled rows get the highlight color, a visible icon and the other
 * background, and taps on rl1 go to the item-child click listener.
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

public class StartAct3Adapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public StartAct3Adapter() {
        super(R.layout.mine_view_share_popup_item4);
    }

    public void setEnable(int i){
        // Flips only item i and leaves the rest alone, so a second tap on the same item restores
        // it. Example: flags false, true with i=0 become true, true. An index outside the list
        // throws.
        getData().get(i).setEnable(!getData().get(i).isEnable());

        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rl=helper.itemView.findViewById(R.id.rl1);
        TextView tv1=helper.itemView.findViewById(R.id.tv1);

        ImageView iv1=helper.itemView.findViewById(R.id.iv1);
        tv1.setText(item.getName());
        if(!item.isEnable()){
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            iv1.setVisibility(View.GONE);
            rl.setBackgroundResource(R.drawable.mine_bg_tra8);
        }else{
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF008AFF));
            iv1.setVisibility(View.VISIBLE);
            rl.setBackgroundResource(R.drawable.mine_bg_tra7);
        }
        // Taps on rl1 reach the popup's child-click listener, which calls setEnable.
        helper.addOnClickListener(R.id.rl1);
    }
}
