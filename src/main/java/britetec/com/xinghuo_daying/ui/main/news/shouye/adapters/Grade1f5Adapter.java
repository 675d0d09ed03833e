/*
 * Binds ExaminationListBean items into grade1_item5 exam cards. Each card shows a cover, name,
 * exam time window, bought count and purchase limit. The purchase flag switches between a bought
 * look and an unbought look with the discount and struck-through original price. Taps on the card
 * container are registered as child clicks.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.adapters;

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

import britetec.com.xinghuo_daying.R;

public class Grade1f5Adapter extends BaseQuickAdapter<ExaminationListBean, BaseViewHolder> {
    public Grade1f5Adapter() {
        super(R.layout.grade1_item5);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationListBean item) {
        ConstraintLayout ll1 = helper.itemView.findViewById(2131428013);
        ImageView img_l = helper.itemView.findViewById(2131428791);
        TextView tv_l = helper.itemView.findViewById(com.ads.demo.R.id.tv_title);
        TextView tv_center1 = helper.itemView.findViewById(R.id.tv_l);
        TextView tv_center2 = helper.itemView.findViewById(2131432195);
        TextView tv_center3 = helper.itemView.findViewById(R.id.tv_buy_num);
        View view2 = helper.itemView.findViewById(2131432638);
        TextView tv_limitNum = helper.itemView.findViewById(R.id.tv_limit_num);
        TextView tv_center4 = helper.itemView.findViewById(com.pelvivel.libbase.R.id.tv_right);
        TextView tv_seckillVera = helper.itemView.findViewById(2131432007);
        TextView tv_disprice = helper.itemView.findViewById(R.id.tv_disprice);
        ImageView ic_seckill = helper.itemView.findViewById(R.id.img_l);

        // tv_l is hidden on every bind, so no row ever shows it.
        tv_center1.setVisibility(View.GONE);

        Glide.with(mContext).load(item.getImageUrl()).into(img_l);
        tv_l.setText(item.getSpokenExaminationName());
        // An empty start time shows "试音完成即可考试" (exam opens once the sound check is done).
        // Otherwise start and end are joined by "-", giving e.g. "9:00-10:00".
        if (TextUtils.isEmpty(item.getExamStartTime())) {
            tv_center2.setText("试音完成即可考试");
        } else {
            tv_center2.setText(item.getExamStartTime() + "-" + item.getExamEndTime());
        }
        // Three bought shows "已购3", and a limit of 1 shows "限购1".
        tv_center3.setText("已购" + item.getBuyCount());
        tv_limitNum.setText("限购" + item.getExaminationNum());
        // isBuy() must not be null because equals is called on it. "1" selects the views, shows
        // "已购买" (purchased) and hides and clears both price texts. Any other value unselects the
        // views, empties the label and shows the prices. Each branch sets every view, so recycled
        // rows reset fully.
        if (item.isBuy().equals("1")) {
            tv_center3.setSelected(true);
            tv_center4.setSelected(true);
            tv_center4.setText("已购买");
            view2.setSelected(true);
            ic_seckill.setSelected(true);
            tv_limitNum.setSelected(true);
            tv_seckillVera.setVisibility(View.GONE);
            tv_disprice.setVisibility(View.GONE);
            tv_seckillVera.setText("");
            tv_disprice.setText("");
        } else {
            tv_center3.setSelected(false);
            tv_center4.setSelected(false);
            tv_center4.setText("");
            view2.setSelected(false);
            ic_seckill.setSelected(false);
            tv_limitNum.setSelected(false);
            tv_seckillVera.setVisibility(View.VISIBLE);
            tv_disprice.setVisibility(View.VISIBLE);
            // Html.fromHtml wraps the currency sign in small, so it renders smaller than the
            // amount.
            tv_seckillVera.setText(Html.fromHtml("<small>￥</small>" + item.getCuCheck()));//优惠价
            // The strike flag is only ever added. In the bought branch this view is GONE, so the
            // leftover flag never shows.
            tv_disprice.getPaint().setFlags(tv_disprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_disprice.setText(item.getCuCheckOriginal());//原价

        }

        // Registers the same id that ll1 was looked up by as the child click target.
        helper.addOnClickListener(2131428013);
    }
}
