/*
 * Binds the cells of the untitled icon grid in G6FgCh2Adapter1 to tab_itemn82. Each cell picks its
 * icon from the item's img code and shows or hides its label by whether the name is empty. Clicks
 * on lln1 reach the item-child listener, which G6FgCh2Adapter1 wires to a toast.
 */
package com.talviria.appxhshouye.fg.shouye.zx;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

public class G6FgCh2Adapter3 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {

    public G6FgCh2Adapter3() {
        super(R.layout.tab_itemn82);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        View view = helper.itemView;

        LinearLayout lln1 = view.findViewById(R.id.lln1);
        TextView tvcvd12 = view.findViewById(R.id.tvcvd12);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);


        // The strings "2", "3" and "4" each pick an icon. Any other value, including an empty
        // string, falls back to the same icon as "2". A null from getImg throws
        // NullPointerException, because a switch on a String calls hashCode.
        switch (item.getImg()) {
            case "2":
                imgIcon.setImageResource(R.mipmap.icon_app2_listen);
                break;
            case "3":
                imgIcon.setImageResource(R.mipmap.icon_chn22);
                break;
            case "4":
                imgIcon.setImageResource(R.mipmap.icon_chn21);
                break;
            default:
                imgIcon.setImageResource(R.mipmap.icon_app2_listen);
                break;
        }


        // An empty or null name makes lln1 INVISIBLE rather than GONE, so the cell still takes up
        // its space in the two-column grid.
        if (TextUtils.isEmpty(item.getName())) {
            lln1.setVisibility(View.INVISIBLE);
        } else {
            lln1.setVisibility(View.VISIBLE);
        }

        tvcvd12.setText(item.getName());


        helper.addOnClickListener(R.id.lln1);
    }
}
