/*
 * Binds Findex1f1Bean2 redemption items into grade1_item6 cards. Each card shows cover, name,
 * price, points, redeemed count and stock. The card's margins depend on how many items the whole
 * adapter holds. Taps on ll1 are reported as child clicks.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f1Bean2;
import com.pelvivel.libglide47.base.util.DisplayUtil;

import britetec.com.xinghuo_daying.R;

public class Grade1f6Adapter extends BaseQuickAdapter<Findex1f1Bean2, BaseViewHolder> {
    public Grade1f6Adapter() {
        super(R.layout.grade1_item6);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f1Bean2 item) {
        LinearLayout ll1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        ImageView iv_l = helper.itemView.findViewById(2131428911);
        TextView tv_l = helper.itemView.findViewById(R.id.tv_l);
        TextView tv_center1 = helper.itemView.findViewById(R.id.tv_center1);
        TextView tv_center1_2 = helper.itemView.findViewById(2131431542);
        TextView tv_center2 = helper.itemView.findViewById(2131431553);//积分
        TextView tv31 = helper.itemView.findViewById(R.id.tv31);
        TextView tv_center3 = helper.itemView.findViewById(2131431557);//已兑
        TextView tv_right = helper.itemView.findViewById(2131431562);//库存


        // A new params object is built on each bind. getData().size() is the total item count, not
        // this row's position. With one item the card has no margins; with, say, four items every
        // card gets 13dp right and bottom margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getData().size()==1){
            params.setMargins(0, 0, 0, 0);
        }else {
            params.setMargins(0, 0, DisplayUtil.dip2px(mContext, 13), DisplayUtil.dip2px(mContext, 13));
        }
        ll1.setLayoutParams(params);

        Glide.with(mContext).load(item.getCoverImg()).into(iv_l);
        tv_l.setText(item.getName());

        // Empty or null price and points both show "0", so the card never displays a blank value.
        if (TextUtils.isEmpty(item.getPrice())) {
            tv_center1.setText("0");
        } else {
            tv_center1.setText(item.getPrice());
        }

        if (TextUtils.isEmpty(item.getIntegral())) {
            tv_center2.setText("0");
        } else {
            tv_center2.setText(item.getIntegral());
        }
        // Redeemed count follows "已兑" (redeemed), and stock follows "库存" (stock). For example, 8
        // and 20 show "已兑8" and "库存20".
        tv_center3.setText("已兑"+item.getBuyPeoples());

        tv_right.setText("库存"+item.getStockNum());

        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
    }
}
