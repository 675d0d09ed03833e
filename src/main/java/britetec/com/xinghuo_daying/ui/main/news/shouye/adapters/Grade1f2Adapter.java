/*
 * Binds Findex1f2Bean2 items into grade1_item2 rows showing name, duration and a listener count
 * from getCount. It registers the ll1 container as a child click target for the owning screen.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2;

import britetec.com.xinghuo_daying.R;

public class Grade1f2Adapter extends BaseQuickAdapter<Findex1f2Bean2, BaseViewHolder> {
    public Grade1f2Adapter() {
        super(R.layout.grade1_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f2Bean2 item) {
        RelativeLayout ll1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        TextView tv_l = helper.itemView.findViewById(R.id.tv_l);
        TextView tv_center1 = helper.itemView.findViewById(R.id.tv_center1);
        TextView tv_r = helper.itemView.findViewById(2131431553);

        tv_l.setText(item.getName());
        tv_center1.setText(item.getDuration());
        // A count of 25 shows "25人已收听" (people have listened).
        tv_r.setText(item.getCount()+"人已收听");

        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
    }
}
