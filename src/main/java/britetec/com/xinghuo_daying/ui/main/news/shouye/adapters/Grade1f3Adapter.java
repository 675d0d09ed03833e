/*
 * Binds Findex1f5Bean3 items into grade1_item3 course cards. Each card shows a Glide-loaded cover,
 * name, end time and learner count. The ownership flag switches the selected state of several
 * views and the action label, and taps on ll1 go to the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;

import britetec.com.xinghuo_daying.R;

public class Grade1f3Adapter extends BaseQuickAdapter<Findex1f5Bean3, BaseViewHolder> {
    public Grade1f3Adapter() {
        super(R.layout.grade1_item3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean3 item) {
        ConstraintLayout ll1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        ImageView img_l = helper.itemView.findViewById(2131428791);
        TextView tv_center1 = helper.itemView.findViewById(com.ads.demo.R.id.tv_title);
        TextView tv_center2 = helper.itemView.findViewById(2131432195);
        TextView tv_center3 = helper.itemView.findViewById(R.id.tv_buy_num);
        TextView tv_center4 = helper.itemView.findViewById(com.pelvivel.libbase.R.id.tv_right);
        ImageView tag_activity = helper.itemView.findViewById(R.id.img_l);
        View view21 = helper.itemView.findViewById(2131432638);

        // Glide is tied to the adapter's context, so loads follow that context's lifecycle.
        Glide.with(mContext).load(item.getCoverUrl()).into(img_l);
        tv_center1.setText(item.getName());
        tv_center2.setText(item.getEndTime());
        // Shows the count followed by "人参与学习" (people studying), so 40 shows "40人参与学习".
        tv_center3.setText(item.getBuyers()+"人参与学习");
        // getIsOwn must not be null because equals is called on it. "1" marks the course as owned
        // and shows "去学习" (go study); any other value shows "免费领取" (claim free). Both branches set
        // every selected state and the label explicitly, so a recycled row never keeps the
        // previous item's look.
        if (item.getIsOwn().equals("1")) {
            tv_center3.setSelected(true);
            tv_center4.setSelected(true);
            tv_center4.setText("去学习");

            view21.setSelected(true);
            tag_activity.setSelected(true);
        } else {
            tv_center3.setSelected(false);
            tv_center4.setSelected(false);
            tv_center4.setText("免费领取");

            view21.setSelected(false);
            tag_activity.setSelected(false);
        }

        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
    }
}
