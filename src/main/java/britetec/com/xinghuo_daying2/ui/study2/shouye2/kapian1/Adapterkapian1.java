/*
 * Binds one LiveProduct per row of a BaseQuickAdapter list. Each time a row is bound or recycled,
 * convert fills the cover image, product name, selling-point text and price, and registers rlkc412
 * as a clickable child view.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian1;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.LiveProduct;
import com.pelvivel.appcommon.tagtext2.TextViewEx1;
import com.pelvivel.appcommon.utils.ProductUtils;

import britetec.com.xinghuo_daying2.R;

public class Adapterkapian1 extends BaseQuickAdapter<LiveProduct, BaseViewHolder> {
    public Adapterkapian1() {
        super(R.layout.fragment_study_adapterkapian1_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveProduct d) {
        ImageView iv1 = helper.itemView.findViewById(R.id.ivkc3143);
        AppCompatTextView tv1 = helper.itemView.findViewById(R.id.tvkcn34);
        TextView tv2 = helper.itemView.findViewById(R.id.tvkcn342);
        TextView tv3 = helper.itemView.findViewById(R.id.tvkcn343);
        Glide.with(mContext).load(d.getCoverUrl()).placeholder(R.color.placeholder_color2).into(iv1);
        TextViewEx1.INSTANCE.set_txt2(d.getProductName(), tv1);
        tv2.setText(d.getSellingPoints());
        ProductUtils.INSTANCE.setPrice(tv3, d.getCommodityPrice(), 10, 15);

        // addOnClickListener sends taps on rlkc412 to the adapter's item-child click listener, so
        // the host gets the tapped view id and the row position.
        helper.addOnClickListener(R.id.rlkc412);
    }
}
