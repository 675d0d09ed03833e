/*
 * Binds FqjdcBean1b1 word books into qjdc_item2 rows with cover, name, learner count, a
 * studied/total count and a percentage progress bar. Whether tv210 shows depends on a value read
 * from MMKV storage, not on the item, so every row shows or hides it the same way. ll1 and tv210
 * are separate child click targets.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.pelvivel.libutils.data.MmkvUtils;

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter41 extends BaseQuickAdapter<FqjdcBean1b1, BaseViewHolder> {
    public QjdcAdapter41() {
        super(R.layout.qjdc_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, FqjdcBean1b1 item) {
        ImageView iv1=helper.itemView.findViewById(R.id.iv1);
        TextView tv1=helper.itemView.findViewById(R.id.tv1);
        TextView tv2=helper.itemView.findViewById(R.id.tv2);
        TextView tv210=helper.itemView.findViewById(R.id.tv210);
        TextView tv21=helper.itemView.findViewById(R.id.tv21);
        ProgressBar proress1=helper.itemView.findViewById(R.id.proress1);

        // tv210 is visible only when the stored value is empty or absent (default ""); any stored
        // text hides it.
        String realName = MmkvUtils.getInstance().get_common("tv更换词书", "");
        if(TextUtils.isEmpty(realName)){
            tv210.setVisibility(View.VISIBLE);
        }else {
            tv210.setVisibility(View.GONE);
        }





        Glide.with(mContext).load(item.getWordIcon()).into(iv1);
        tv1.setText(item.getWordClassifyName());
        tv2.setText(item.getBaseNumber()+"人在学");
        tv21.setText(item.getStudyWordNumber()+"/"+item.getWordNumber());

        // Both counts are strings parsed as ints, so they must be numeric or parseInt throws. A
        // total of 0 gives 0 and skips the division. Otherwise integer division truncates: 37
        // studied of 120 gives 3700/120 = 30.
        int progress=Integer.parseInt(item.getWordNumber())==0? 0 :
                Integer.parseInt(item.getStudyWordNumber())*100/Integer.parseInt(item.getWordNumber());
        proress1.setProgress(progress);


        helper.addOnClickListener(R.id.ll1);
        helper.addOnClickListener(R.id.tv210);

    }
}
