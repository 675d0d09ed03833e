/*
 * Binds each Findex1f1Bean2 exchange item to a grade1_item6 card with cover, name, price, points,
 * redeemed count and stock. The card's margins depend on how many items the adapter holds. ll1 is
 * registered for child clicks.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters;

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

import britetec.com.xinghuo_daying2.R;

public class Grade1f6Adapter extends BaseQuickAdapter<Findex1f1Bean2, BaseViewHolder> {

    public Grade1f6Adapter() {
        super(R.layout.grade1_item6);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f1Bean2 item) {
        LinearLayout grade1_6_ll1 = helper.itemView.findViewById(R.id.ll1);

        ImageView grade1_6_iv1 = helper.itemView.findViewById(R.id.iv1);
        TextView grade1_6_tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView grade1_6_tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView grade1_6_tv21 = helper.itemView.findViewById(R.id.tv21);
        TextView grade1_6_tv3 = helper.itemView.findViewById(R.id.tv3);
        TextView grade1_6_tv31 = helper.itemView.findViewById(R.id.tv31);
        TextView grade1_6_tv4 = helper.itemView.findViewById(R.id.tv4);
        TextView grade1_6_tv5 = helper.itemView.findViewById(R.id.tv5);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A single item gets no margins; with two or more, every card gets 13dp right and bottom
        // margins, e.g. 39px each at density 3.
        if (getData().size() == 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(mContext, 13), DisplayUtil.dip2px(mContext, 13));
        }

        // A fresh LayoutParams is set on every bind, which replaces any margins a recycled card
        // had from an earlier data size.
        grade1_6_ll1.setLayoutParams(layoutParams);

        Glide.with(mContext).load(item.getCoverImg()).into(grade1_6_iv1);
        grade1_6_tv1.setText(item.getName());
        // Empty or null price and points both show "0", so the card never shows a blank number.
        if (TextUtils.isEmpty(item.getPrice())){
            grade1_6_tv2.setText("0");
        }else {
            grade1_6_tv2.setText(item.getPrice());
        }

        if (TextUtils.isEmpty(item.getIntegral())){
            grade1_6_tv3.setText("0");
        }else {
            grade1_6_tv3.setText(item.getIntegral());
        }


        // Counts are shown with plain prefixes, e.g. "已兑12" and "库存30".
        grade1_6_tv4.setText("已兑" + item.getBuyPeoples());
        grade1_6_tv5.setText("库存" + item.getStockNum());

        helper.addOnClickListener(R.id.ll1);
    }

}
