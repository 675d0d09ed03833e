/*
 * Binds the same FqjdcBean1b1 word-book items into the qjdc_item3 layout, showing cover, name,
 * studied/total count and learner count. There is no progress bar and the counts are never parsed.
 * tv31 and tv3 get no text here, but together with ll1 they are registered as child click targets,
 * so the listener must branch on three view ids.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter42 extends BaseQuickAdapter<FqjdcBean1b1, BaseViewHolder> {
    public QjdcAdapter42() {
        super(R.layout.qjdc_item3);
    }

    @Override
    protected void convert(BaseViewHolder helper, FqjdcBean1b1 item) {
        ImageView iv1=helper.itemView.findViewById(R.id.iv1);
        TextView tv1=helper.itemView.findViewById(R.id.tv1);
        TextView tv21=helper.itemView.findViewById(R.id.tv21);
        TextView tv22=helper.itemView.findViewById(R.id.tv22);
        TextView tv31=helper.itemView.findViewById(R.id.tv31);
        TextView tv3=helper.itemView.findViewById(R.id.tv3);

        Glide.with(mContext).load(item.getWordIcon()).into(iv1);
        tv1.setText(item.getWordClassifyName());
        // The counts are joined as plain strings, for example "12/300", so any value is shown as
        // it is.
        tv21.setText(item.getStudyWordNumber()+"/"+item.getWordNumber());
        tv22.setText(item.getBaseNumber()+"人在学");


        helper.addOnClickListener(R.id.ll1);
        helper.addOnClickListener(R.id.tv31);
        helper.addOnClickListener(R.id.tv3);

    }
}
