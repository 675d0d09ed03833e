/*
 * Binds each Findex1f2Bean2 to a grade1_item2 row showing its name, duration and listener count.
 * The row container ll1 is registered as a child-click target, so a tap reaches the adapter's
 * child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2;

import britetec.com.xinghuo_daying2.R;

public class Grade1f2Adapter extends BaseQuickAdapter<Findex1f2Bean2, BaseViewHolder> {


    public Grade1f2Adapter() {
        super(R.layout.grade1_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f2Bean2 item) {
        RelativeLayout grade1_2_ll1 = helper.itemView.findViewById(R.id.ll1);
        TextView grade1_2_tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView grade1_2_tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView grade1_2_tv3 = helper.itemView.findViewById(R.id.tv3);

        grade1_2_tv1.setText(item.getName());
        grade1_2_tv2.setText(item.getDuration());
        // The count is joined with the suffix, e.g. 120 shows as "120人已收听".
        grade1_2_tv3.setText(item.getCount() + "人已收听");

        helper.addOnClickListener(R.id.ll1);
    }
}
