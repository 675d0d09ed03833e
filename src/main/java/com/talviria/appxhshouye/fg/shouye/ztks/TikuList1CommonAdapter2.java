/*
 * Binds each FtkBean31 to a tab_itemn2 row with its name and a divider, and registers ll4121 for
 * item-child clicks.
 */
package com.talviria.appxhshouye.fg.shouye.ztks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.FtkBean31;

public class TikuList1CommonAdapter2 extends BaseQuickAdapter<FtkBean31, BaseViewHolder> {
    public TikuList1CommonAdapter2() {
        super(R.layout.tab_itemn2);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtkBean31 item) {
        View view = helper.itemView;

        RelativeLayout ll4121 = view.findViewById(R.id.ll4121);
        TextView tv4321 = view.findViewById(R.id.tv4321);
        View view1 = view.findViewById(R.id.view1);

        tv4321.setText(item.getName());


        // The divider view1 is hidden only on the last row of a list with exactly three items.
        // With 3 items, position 2 hides it. With 4 items, position 3 still shows it, as does
        // every row of a shorter list.
        if (helper.getLayoutPosition() == getData().size() - 1 && getData().size() == 3) {
            view1.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
        }


        helper.addOnClickListener(R.id.ll4121);


    }
}
