/*
 * Lays out BjyyBeanYewu11 rows in the same item layout and ids that Adapterkapian3 uses. convert
 * reads no field of the item, so rows differ only in whether the view vl is shown, and every row
 * reports clicks on rlfla1212.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

import britetec.com.xinghuo_daying2.R;

public class Adapterkapian2 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {
    public Adapterkapian2() {
        super(R.layout.fragment_study_adaptercate2_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 i) {
        LinearLayout l=helper.itemView.findViewById(R.id.rlfla1212);
        ImageView iv=helper.itemView.findViewById(R.id.ivaa122);
        TextView tv1=helper.itemView.findViewById(R.id.tva1);
        TextView tv2=helper.itemView.findViewById(R.id.tva2);
        TextView tv3=helper.itemView.findViewById(R.id.tvca3);
        View vl=helper.itemView.findViewById(R.id.vla221);
        Glide.with(mContext).load("").placeholder(R.color.placeholder_color2).into(iv);
        // getLayoutPosition gives the row's place in the list, so vl appears on the first row
        // only; the else branch has to hide it because a recycled holder keeps the visibility from
        // its last binding.
        if (helper.getLayoutPosition()==0){
            vl.setVisibility(View.VISIBLE);
        }else {
            vl.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.rlfla1212);
    }
}
