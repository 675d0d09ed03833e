/*
 * Binds each Findex1f5Bean3 to a qjdc_item1 row. It loads the item's cover image with Glide and
 * applies a fixed style to tv3 and tv21; the cover URL is the only value read from the item.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter1 extends BaseQuickAdapter<Findex1f5Bean3, BaseViewHolder> {

    public QjdcAdapter1() {
        super(R.layout.qjdc_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean3 item) {
        ImageView iv1=helper.itemView.findViewById(R.id.iv1);
        TextView tv1=helper.itemView.findViewById(R.id.tv1);
        TextView tv2=helper.itemView.findViewById(R.id.tv2);
        RelativeLayout rl1=helper.itemView.findViewById(R.id.rl1);
        TextView tv11=helper.itemView.findViewById(R.id.tv11);
        TextView tv12=helper.itemView.findViewById(R.id.tv12);
        RelativeLayout rl2=helper.itemView.findViewById(R.id.rl2);
        TextView tv22=helper.itemView.findViewById(R.id.tv22);
        TextView tv21=helper.itemView.findViewById(R.id.tv21);
        TextView tv3=helper.itemView.findViewById(R.id.tv3);
        // Glide ties the request to the adapter's context. Loading into a recycled iv1 replaces
        // that view's earlier request.
        Glide.with(mContext).load(item.getCoverUrl()).into(iv1);


        tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
        tv3.setBackgroundResource(R.drawable.bg_tiku34);




        // Set on every bind, so tv21 is shown whatever the layout's default visibility.
        tv21.setVisibility(View.VISIBLE);

        // Registers ll1 as a child click target. BaseQuickAdapter passes its taps to the
        // item-child click listener along with the position and view id.
        helper.addOnClickListener(R.id.ll1);



    }
}
