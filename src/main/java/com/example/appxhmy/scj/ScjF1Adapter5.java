/*
 * Renders FqjdcMyBean1 items in the fg_ky_item112 layout as a classification name with a fixed
 * icon and a tv3 control whose background reflects the item's collected flag. Taps on the row
 * container and taps on tv3 are reported separately through the child click listener, so the host
 * tells them apart by view id. Long presses on the container are reported too.
 */
package com.example.appxhmy.scj;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;

public class ScjF1Adapter5 extends BaseQuickAdapter<FqjdcMyBean1, BaseViewHolder> {

    public ScjF1Adapter5() {
        super(R.layout.fg_ky_item112);
    }

    @Override
    protected void convert(BaseViewHolder helper, FqjdcMyBean1 item) {

        RelativeLayout ll11232 = helper.itemView.findViewById(R.id.ll11232);
        ImageView iv1351 = helper.itemView.findViewById(R.id.iv1351);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);

        tv1.setText(item.getWordClassifyName());
        // A collected item gets bg_5467ff_r_23 and any other item gets bg_5467ff_r_23a. Both
        // branches set the background on every bind, so recycled rows never keep the old state.
        if (item.isCollected()) {
            tv3.setTextColor(Color.parseColor("#FF4D535D"));
            tv3.setBackgroundResource(R.drawable.bg_5467ff_r_23);
        } else {
            tv3.setTextColor(Color.parseColor("#FF4D535D"));
            tv3.setBackgroundResource(R.drawable.bg_5467ff_r_23a);
        }

        iv1351.setImageResource(R.mipmap.icon_kya29);

        helper.addOnClickListener(R.id.ll11232);
        helper.addOnClickListener(R.id.tv3);
        helper.addOnLongClickListener(R.id.ll11232);
    }
}
