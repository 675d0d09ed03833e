/*
 * Binds BjyyBeanYewu3 items into qjdc_item2 rows, with two child click targets, ll1 and tv210.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter41 extends BaseQuickAdapter<BjyyBeanYewu3,BaseViewHolder> {

    public QjdcAdapter41() {
        super(R.layout.qjdc_item2);

    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView tv0 = helper.itemView.findViewById(R.id.tv0);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv210 = helper.itemView.findViewById(R.id.tv210);
        TextView tv2 = helper.itemView.findViewById(R.id.tv4);
        ProgressBar proress1 = helper.itemView.findViewById(R.id.proress1);

        // Reads the MMKV common store on every bind with an empty default. tv210 shows while that
        // key is unset or stored empty, and hides in every row once any non-empty value is saved.
        if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("tv更换词书",""))){
            tv210.setVisibility(View.VISIBLE);
        }else {
            tv210.setVisibility(View.GONE);
        }

        // The progress is 60 on every row, whatever the item holds.
        proress1.setProgress(60);

        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
        helper.addOnClickListener(R.id.tv210);
    }




}
