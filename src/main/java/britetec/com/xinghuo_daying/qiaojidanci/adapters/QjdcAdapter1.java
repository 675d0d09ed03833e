/*
 * Binds Findex1f5Bean3 items into qjdc_item1 rows. The only data taken from the item is its cover
 * URL, which Glide loads into the image; the label colour, label background and the visibility of
 * tv4 are set the same way for every row. Taps on ll1 are registered as child clicks for the
 * adapter's owner to handle.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter1 extends BaseQuickAdapter<Findex1f5Bean3,BaseViewHolder> {

    public QjdcAdapter1() {
        super(R.layout.qjdc_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean3 item) {
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView tv0 = helper.itemView.findViewById(R.id.tv0);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        // The rl1 and ll1 ids come from the base library's R class, so the row layout must use
        // those ids for the lookup and the click registration to find the views.
        RelativeLayout rl1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.rl1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);
        RelativeLayout ll2 = helper.itemView.findViewById(R.id.ll2);
        TextView tv5 = helper.itemView.findViewById(R.id.tv5);
        TextView tv4 = helper.itemView.findViewById(R.id.tv4);
        TextView tv211 = helper.itemView.findViewById(R.id.tv21);

        Glide.with(mContext).load(item.getCoverUrl()).into(iv1);
        tv211.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF008AFF));
        tv211.setBackgroundResource(R.drawable.bg_tiku34);
        tv4.setVisibility(View.VISIBLE);
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);


    }






}
