/*
 * Binds BjyyBeanYewu3 items into adapter_zhihu_comment8 rows. The status label depends only on the
 * row's position, and the icon depends on the item's enable flag. Both rlcv1 and ivcv1 are
 * registered as child clicks, so the owner can tell a row tap from an icon tap by view id.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter3 extends BaseQuickAdapter<BjyyBeanYewu3,BaseViewHolder> {

    public QjdcAdapter3() {
        super(R.layout.adapter_zhihu_comment8);

    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rlcv1 = helper.itemView.findViewById(R.id.rlcv1);
        TextView tvcv1 = helper.itemView.findViewById(R.id.tvcv1);
        TextView tvcv2 = helper.itemView.findViewById(R.id.tvcv2);
        ImageView ivcv1 = helper.itemView.findViewById(R.id.ivcv1);
        // getLayoutPosition counts any header rows, and the item is not consulted here. The first
        // row always shows the first label and the second row the second. Every row from the third
        // on, for example position 5, gets the third.
        if (helper.getLayoutPosition()==0){
            tvcv2.setText("正确");
            tvcv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF37C200));
            tvcv2.setBackgroundResource(R.drawable.bg_tiku471);
        }else if (helper.getLayoutPosition()==1){
            tvcv2.setText("错误");
            tvcv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF3B00));
            tvcv2.setBackgroundResource(R.drawable.bg_tiku48);
        }else {
            tvcv2.setText("未输入");
            tvcv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF8D95A1));
            tvcv2.setBackgroundResource(R.drawable.bg_tiku47);
        }

        if (!item.isEnable()){
            ivcv1.setImageResource(R.mipmap.icon_qjdc58);
        }else {
            ivcv1.setImageResource(R.mipmap.icon_qjdc59);
        }



        helper.addOnClickListener(R.id.rlcv1);
        helper.addOnClickListener(R.id.ivcv1);
    }




}
