/*
 * Binds each BjyyBeanYewu3 to a study1_item1 row showing its url text and its name in book-title
 * marks, and exposes ll1 for child clicks.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying2.R;

public class Study1f1Adapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public Study1f1Adapter1() {
        super(R.layout.study1_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout study1_1_ll1 = helper.itemView.findViewById(R.id.ll1);
        TextView study1_1_tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView study1_1_tv2 = helper.itemView.findViewById(R.id.tv2);

        // tv1 shows the url field as text, while tv2 wraps the name in 《》, e.g. name Foo shows
        // "《Foo》".
        study1_1_tv1.setText(item.getUrl());
        study1_1_tv2.setText("《" + item.getName() + "》");
        
        helper.addOnClickListener(R.id.ll1);
    }
}
