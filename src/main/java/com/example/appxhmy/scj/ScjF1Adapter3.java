/*
 * Renders Audio items in the fg_ky_item111 row layout with the name, an optional duration line and
 * a fixed icon. Taps and long presses on the ll11232 container go to the adapter's child click and
 * long-click listeners.
 */
package com.example.appxhmy.scj;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhmy.R;
import com.example.libxhnet.oldapi.bean.Audio;

public class ScjF1Adapter3 extends BaseQuickAdapter<Audio, BaseViewHolder> {

    public ScjF1Adapter3() {
        super(R.layout.fg_ky_item111);
    }

    @Override
    protected void convert(BaseViewHolder helper, Audio item) {

        RelativeLayout ll11232 = helper.itemView.findViewById(R.id.ll11232);
        ImageView iv1351 = helper.itemView.findViewById(R.id.iv1351);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);

        tv1.setText(item.getName());
        // Rows are recycled, so both branches set visibility explicitly. A null or empty duration
        // hides tv2; otherwise the raw duration string is shown unchanged.
        if (!TextUtils.isEmpty(item.getDuration())) {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(item.getDuration());
        } else {
            tv2.setVisibility(View.GONE);
        }

        iv1351.setImageResource(R.mipmap.icon_syt9);
        helper.addOnClickListener(R.id.ll11232);
        helper.addOnLongClickListener(R.id.ll11232);
    }
}
