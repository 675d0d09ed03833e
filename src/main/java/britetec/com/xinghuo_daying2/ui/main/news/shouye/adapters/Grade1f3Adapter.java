/*
 * Binds each Findex1f5Bean3 to a grade1_item3 course row with cover, title, end time and learner
 * count. The isOwn flag switches the row between an owned style with a "去学习" action and a
 * free-claim style. The whole row ll1 is exposed as a child-click target.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;

import britetec.com.xinghuo_daying2.R;

public class Grade1f3Adapter extends BaseQuickAdapter<Findex1f5Bean3, BaseViewHolder> {
    public Grade1f3Adapter() {
        super(R.layout.grade1_item3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean3 item) {
        ConstraintLayout grade1_3_ll1 = helper.itemView.findViewById(R.id.ll1);

        ImageView grade1_3_img_cover = helper.itemView.findViewById(R.id.img_cover);
        TextView grade1_3_tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView grade1_3_tv_time = helper.itemView.findViewById(R.id.tv_time);
        TextView grade1_3_tv_buy_num = helper.itemView.findViewById(R.id.tv_buy_num);
        TextView grade1_3_tv_right = helper.itemView.findViewById(R.id.tv_right);
        ImageView grade1_3_img_l = helper.itemView.findViewById(R.id.img_l);
        View grade1_3_v1 = helper.itemView.findViewById(R.id.v1);

        // Glide loads the cover with the adapter's context and replaces whatever image a recycled
        // row still shows.
        Glide.with(mContext).load(item.getCoverUrl()).into(grade1_3_img_cover);
        grade1_3_tv_title.setText(item.getName());
        grade1_3_tv_time.setText(item.getEndTime());
        grade1_3_tv_buy_num.setText(item.getBuyers() + "人参与学习");
        // isOwn must be non-null. Only the exact string "1" picks the owned style; any other
        // value, such as "0", falls to the free-claim branch.
        if (item.getIsOwn().equals("1")) { //isown == 1已经拥有
            // Both branches set the selected state of the same four views, so a recycled row never
            // keeps the previous item's style; the selected drawables and colours come from the
            // layout's state lists.
            grade1_3_tv_buy_num.setSelected(true);

            grade1_3_tv_right.setSelected(true);
            grade1_3_tv_right.setText("去学习");

            grade1_3_v1.setSelected(true);
            grade1_3_img_l.setSelected(true);
        } else {
            grade1_3_tv_buy_num.setSelected(false);

            grade1_3_tv_right.setSelected(false);
            grade1_3_tv_right.setText("免费领取");

            grade1_3_v1.setSelected(false);
            grade1_3_img_l.setSelected(false);
        }

        // Clicks on ll1 go to the adapter's item-child click listener rather than the plain item
        // click.
        helper.addOnClickListener(R.id.ll1);
    }
}
