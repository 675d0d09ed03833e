/*
 * Shows one Teacher per row, using the same layout and ids as Adapterkapian2. The portrait is
 * loaded with Glide, the nick name and introduction fill tva1 and tvca3, and the view vl is shown
 * on the first row only.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.Teacher;

import britetec.com.xinghuo_daying2.R;

public class Adapterkapian3 extends BaseQuickAdapter<Teacher, BaseViewHolder> {
    public Adapterkapian3() {
        super(R.layout.fragment_study_adaptercate2_item1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teacher t) {
        LinearLayout l=helper.itemView.findViewById(R.id.rlfla1212);
        ImageView iv=helper.itemView.findViewById(R.id.ivaa122);
        TextView tv1=helper.itemView.findViewById(R.id.tva1);
        TextView tv2=helper.itemView.findViewById(R.id.tva2);
        TextView tv3=helper.itemView.findViewById(R.id.tvca3);
        View vl=helper.itemView.findViewById(R.id.vla221);
        Glide.with(mContext).load(t.getPortraitPhoto()).placeholder(R.color.placeholder_color2).into(iv);
        tv1.setText(t.getNickName());
        tv3.setText(t.getIntroduce());
        // Both branches set vl because a recycled holder keeps the visibility from its last
        // binding; with a single teacher, that row is position 0 and shows vl.
        if (helper.getLayoutPosition()==0){
            vl.setVisibility(View.VISIBLE);
        }else {
            vl.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.rlfla1212);
    }
}
