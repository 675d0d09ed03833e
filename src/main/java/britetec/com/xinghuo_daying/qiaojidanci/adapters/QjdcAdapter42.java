package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

/**
 * Nothing from the item is bound here; the rows only report clicks.
 */
public class QjdcAdapter42 extends BaseQuickAdapter<BjyyBeanYewu3,BaseViewHolder> {

    public QjdcAdapter42() {
        super(R.layout.qjdc_item3);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        ImageView iv1 = helper.itemView.findViewById(R.ViewIds.iv1);
        TextView tv0 = helper.itemView.findViewById(R.ViewIds.tv0);
        TextView tv1 = helper.itemView.findViewById(R.ViewIds.tv4);
        TextView tv212 = helper.itemView.findViewById(R.ViewIds.tv5);
        TextView tv31 = helper.itemView.findViewById(R.ViewIds.tv31);
        // tv32 holds the view with id tv21, so click handlers must match on R.ViewIds.tv21, not on
        // the variable name.
        TextView tv32 = helper.itemView.findViewById(R.ViewIds.tv21);


        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.ViewIds.ll1);
        helper.addOnClickListener(R.ViewIds.tv31);
        helper.addOnClickListener(R.ViewIds.tv21);
    }




}
