/*
 * Binds each ExaminationListBean to a grade1_item5 exam row with cover, name, exam window,
 * purchase and limit counts. The isBuy flag switches the row between a bought style that hides
 * both prices and an unbought style. The unbought style shows the current price with a small
 * currency sign and the struck-through original. The whole row cl is registered for child clicks.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.ExaminationListBean;

import britetec.com.xinghuo_daying2.R;

public class Grade1f5Adapter extends BaseQuickAdapter<ExaminationListBean, BaseViewHolder> {
    public Grade1f5Adapter() {
        super(R.layout.grade1_item5);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationListBean item) {
        ConstraintLayout grade1_5_cl = helper.itemView.findViewById(R.id.cl);
        ImageView grade1_5_img_cover = helper.itemView.findViewById(R.id.img_cover);
        TextView grade1_5_tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView grade1_5_hide = helper.itemView.findViewById(R.id.tv1);
        TextView grade1_5_tv_time = helper.itemView.findViewById(R.id.tv_time);
        TextView grade1_5_tv_buy_num = helper.itemView.findViewById(R.id.tv_buy_num);
        View grade1_5_v1 = helper.itemView.findViewById(R.id.v1);
        TextView grade1_5_tv_limit_num = helper.itemView.findViewById(R.id.tv_limit_num);
        TextView grade1_5_tv_right = helper.itemView.findViewById(R.id.tv_right);
        TextView grade1_5_tv_price = helper.itemView.findViewById(R.id.tv_price);
        TextView grade1_5_tv_disprice = helper.itemView.findViewById(R.id.tv_disprice);
        ImageView grade1_5_img_l = helper.itemView.findViewById(R.id.img_l);

        // tv1 is hidden on every bind, so no row ever shows it.
        grade1_5_hide.setVisibility(View.GONE);
        Glide.with(mContext).load(item.getImageUrl()).into(grade1_5_img_cover);
        grade1_5_tv_title.setText(item.getSpokenExaminationName());
        // An empty or null start time shows "试音完成即可考试"; otherwise start and end are joined with a
        // dash, e.g. "09:00-10:00".
        if (TextUtils.isEmpty(item.getExamStartTime())) {
            grade1_5_tv_time.setText("试音完成即可考试");
        } else {
            grade1_5_tv_time.setText(item.getExamStartTime() + "-" +
                    item.getExamEndTime());
        }

        // Labels are plain prefixes, e.g. buyCount 5 gives "已购5" and examinationNum 2 gives "限购2".
        grade1_5_tv_buy_num.setText("已购" + item.getBuyCount());
        grade1_5_tv_limit_num.setText("限购" + item.getExaminationNum());

        // isBuy() must be non-null; only "1" selects the bought style, and every other value is
        // treated as not bought.
        if (item.isBuy().equals("1")) {
            grade1_5_tv_buy_num.setSelected(true);

            grade1_5_tv_right.setSelected(true);
            grade1_5_tv_right.setText("已购买");

            grade1_5_v1.setSelected(true);
            grade1_5_img_l.setSelected(true);
            grade1_5_tv_limit_num.setSelected(true);

            grade1_5_tv_price.setVisibility(View.GONE);
            grade1_5_tv_disprice.setVisibility(View.GONE);

            // Clearing the texts as well as hiding them means a recycled row never carries a
            // previous exam's prices.
            grade1_5_tv_price.setText("");
            grade1_5_tv_disprice.setText("");
        } else {
            grade1_5_tv_buy_num.setSelected(false);

            grade1_5_tv_right.setSelected(false);
            // Unbought rows leave the right-hand label empty; its look then comes only from the
            // unselected state.
            grade1_5_tv_right.setText("");

            grade1_5_v1.setSelected(false);
            grade1_5_img_l.setSelected(false);
            grade1_5_tv_limit_num.setSelected(false);

            grade1_5_tv_price.setVisibility(View.VISIBLE);
            grade1_5_tv_disprice.setVisibility(View.VISIBLE);

            // Html.fromHtml renders the currency sign smaller than the amount that follows it.
            grade1_5_tv_price.setText(Html.fromHtml("<small>￥</small>" + item.getCuCheck()));

            // The strike flag is only added, never removed. A bought row hides this view, so the
            // flag left from an earlier bind stays unseen.
            grade1_5_tv_disprice.getPaint().setFlags(grade1_5_tv_disprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            grade1_5_tv_disprice.setText(item.getCuCheckOriginal());
        }

        helper.addOnClickListener(R.id.cl);
    }
}
