/*
 * Binds each BjyyBeanYewu11 to a tab_itemn6 row that shows its name, and registers llb5612 so its
 * clicks reach the adapter's item-child click listener along with the row position.
 */
package com.talviria.appxhshouye.fg.shouye.kapian;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

public class TabAdapter2 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {
    public TabAdapter2() {
        super(R.layout.tab_itemn6);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        View view = helper.itemView;


        TextView tvc645 = view.findViewById(R.id.tvc645);

        tvc645.setText(item.getName());


        helper.addOnClickListener(R.id.llb5612);


    }
}
