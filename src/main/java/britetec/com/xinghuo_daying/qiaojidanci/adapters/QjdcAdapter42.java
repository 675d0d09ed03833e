/*
 * Inflates qjdc_item3 rows without writing any item data into them. It only registers ll1, tv31
 * and tv21 as child click targets, so the owner can act on each by view id.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter42 extends BaseQuickAdapter<BjyyBeanYewu3,BaseViewHolder> {

    public QjdcAdapter42() {
        super(R.layout.qjdc_item3);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView tv0 = helper.itemView.findViewById(R.id.tv0);
        // Variable names and ids differ here too: tv1 holds tv4 and tv212 holds tv5.
        TextView tv1 = helper.itemView.findViewById(R.id.tv4);
        TextView tv212 = helper.itemView.findViewById(R.id.tv5);
        TextView tv31 = helper.itemView.findViewById(R.id.tv31);
        // tv32 holds the view with id tv21, so click handlers must match on R.id.tv21, not on
        // the variable name.
        TextView tv32 = helper.itemView.findViewById(R.id.tv21);


        // Registration runs on each bind, and the owner's child click listener receives these ids.
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
        helper.addOnClickListener(R.id.tv31);
        helper.addOnClickListener(R.id.tv21);
    }




}
