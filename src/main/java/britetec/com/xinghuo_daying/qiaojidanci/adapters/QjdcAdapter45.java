/*
 * Binds BjyyBeanYewu3 items into activity_feed2_f1_f1_f1_item1 rows, writing only the name into
 * tv0.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter45 extends BaseQuickAdapter<BjyyBeanYewu3,BaseViewHolder> {

    public QjdcAdapter45() {
        super(R.layout.activity_feed2_f1_f1_f1_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout ll1 = helper.itemView.findViewById(R.id.ll1144);
        TextView tv1 = helper.itemView.findViewById(R.id.tv0);

        tv1.setText(item.getName());
        // The click target is ll1144, the LinearLayout looked up above, so the owner must match
        // child clicks on that id rather than on ll1.
        helper.addOnClickListener(R.id.ll1144);
    }




}
