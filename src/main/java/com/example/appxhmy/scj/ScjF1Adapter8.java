/*
 * Renders FScjBean1 items in the fg_ky_item111 layout with a fixed icon and a second line built
 * from the item's note count rather than its question count. Taps and long presses on the ll11232
 * container go to the adapter's child listeners. name2 is only stored and returned.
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
import com.example.libxhnet.newapi.ibean.FScjBean1;

public class ScjF1Adapter8 extends BaseQuickAdapter<FScjBean1, BaseViewHolder> {

    private String name2;

    public ScjF1Adapter8() {
        super(R.layout.fg_ky_item111);
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    @Override
    protected void convert(BaseViewHolder helper, FScjBean1 item) {

        RelativeLayout ll11232 = helper.itemView.findViewById(R.id.ll11232);
        ImageView iv1351 = helper.itemView.findViewById(R.id.iv1351);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);

        tv1.setText(item.getName());
        // The note count is shown only when it is non-empty, wrapped in the same label as the
        // question rows, so "3" becomes "共3个题目".
        if (!TextUtils.isEmpty(item.getNoteCount())) {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText("共" + item.getNoteCount() + "个题目");
        } else {
            tv2.setVisibility(View.GONE);
        }

        iv1351.setImageResource(R.mipmap.icon_kya30);
        helper.addOnClickListener(R.id.ll11232);
        helper.addOnLongClickListener(R.id.ll11232);
    }
}
