/*
 * Binds the inner rows of a titled section in G6FgCh2Adapter1 to tab_itemn81, showing each name
 * and giving the last row its own styling. Clicks on llv14 go through the item-child listener,
 * which G6FgCh2Adapter1 forwards to its OnChildClick.
 */
package com.talviria.appxhshouye.fg.shouye.zx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

public class G6FgCh2Adapter2 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {
    public G6FgCh2Adapter2() {
        super(R.layout.tab_itemn81);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        View view = helper.itemView;

        View viewf23425 = view.findViewById(R.id.viewf23425);
        TextView tv4321 = view.findViewById(R.id.tv4321);
        LinearLayout llv14 = view.findViewById(R.id.llv14);

        LinearLayout ll4121 = view.findViewById(R.id.ll4121);
        View viewf2342511 = view.findViewById(R.id.viewf2342511);

        // Only the last row shows viewf2342511 and uses bg_tikun9. In a list of 3 rows, position 2
        // gets that styling, and positions 0 and 1 get bg_tikun91. Both branches set visibility
        // and background, so a recycled row drops the styling of its previous position.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            viewf2342511.setVisibility(View.VISIBLE);
            ll4121.setBackgroundResource(R.drawable.bg_tikun9);
        } else {
            viewf2342511.setVisibility(View.GONE);
            ll4121.setBackgroundResource(R.drawable.bg_tikun91);
        }

        tv4321.setText(item.getName());


        helper.addOnClickListener(R.id.llv14);

    }
}
