/*
 * Inflates a fixed row layout for each Lesson2 item without reading any of the item's fields. The
 * only per-row work is registering the container as a clickable child.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.Lesson2;

import britetec.com.xinghuo_daying2.R;

public class Adaptercate100 extends BaseQuickAdapter<Lesson2, BaseViewHolder> {
    public Adaptercate100() {
        super(R.layout.fragment_study_adaptercate12_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Lesson2 item) {
        LinearLayout llcontent1 = helper.itemView.findViewById(R.id.ctl_contentdasd);

        // Clicks on this container reach the item child click listener.
        helper.addOnClickListener(R.id.ctl_contentdasd);

    }
}
