/*
 * Binds coupon rows from FeedbackQuestion4 items, with the layout passed in by the caller. convert
 * writes the name, order limit and validity dates, maps the string btnState to the button label
 * and background, and formats the face value as a sized price or discount according to
 * codeClassify. set_getBtnState switches one item to state "1" and redraws.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.yhq1;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion4;
import com.example.libxhutils.utils.XHUtils;

import britetec.com.xinghuo_daying2.R;

public class Adapteryhq2 extends BaseQuickAdapter<FeedbackQuestion4, BaseViewHolder> {

    public Adapteryhq2(int layoutResId) {
        super(layoutResId);
    }

    /**
     * position indexes getData() directly, so it must be in range or get throws;
     * notifyDataSetChanged rebinds every row, not only the changed one, so that row's button then
     * reads 去使用.
     */
    public void set_getBtnState(int position) {
        getData().get(position).setBtnState("1");
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackQuestion4 d) {
        LinearLayout l = helper.itemView.findViewById(R.id.llq1);
        TextView tv1 = helper.itemView.findViewById(R.id.tvq1);
        TextView tv2 = helper.itemView.findViewById(R.id.tvq2);
        TextView tv3 = helper.itemView.findViewById(R.id.tvq3);
        TextView tv4 = helper.itemView.findViewById(R.id.tvq4);
        TextView tv5 = helper.itemView.findViewById(R.id.tvq5);
        View vl = helper.itemView.findViewById(R.id.vq1);
        tv3.setText(d.getDiscountName());
        tv2.setText(d.getOrderAmountLimit());
        tv4.setText(d.getEffectiveTime() + " - " + d.getEndTime());

        // The validity line tv4 is shown only when the list holds exactly one coupon; with two or
        // more, every row hides it.
        if (getData().size() == 1) {
            tv4.setVisibility(View.VISIBLE);
        } else {
            tv4.setVisibility(View.GONE);
        }

        // btnState and codeClassify are compared with equals on the returned string, so each must
        // be non-null; a state outside 0 to 3 leaves tv5 with whatever text and background it held
        // before.
        if (d.getBtnState().equals("0")) {
            tv5.setText("立即领取");
            tv5.setBackgroundResource(R.drawable.bg_chnn23);
        }

        if (d.getBtnState().equals("1")) {
            tv5.setText("去使用");
            tv5.setBackgroundResource(R.drawable.bg_chnn23);
        }

        if (d.getBtnState().equals("2")) {
            tv5.setText("已抢光");
            tv5.setBackgroundResource(R.drawable.bg_chnn231);
        }

        if (d.getBtnState().equals("3")) {
            tv5.setText("已使用");
            tv5.setBackgroundResource(R.drawable.bg_chnn231);
        }

        // For codeClassify 1, e.g. face value 12.50 gives ¥12.50 with index 3: ¥ at 14sp, 12 at
        // 21sp, and from the dot on a further 14sp span is laid over the 21sp one. index > 0 skips
        // whole numbers, where indexOf returns -1.
        if (d.getCodeClassify().equals("1")) {

            String cj = "¥" + d.getFaceValue();
            int index = cj.indexOf(".");
            //获取最左边的
            SpannableString spannableString = new SpannableString(cj);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 14));
            spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 获取中间的
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 21));
            spannableString.setSpan(sizeSpan2, 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //获取小数点的
            if (index > 0) {
                AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 14));
                spannableString.setSpan(sizeSpan3, index, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            tv1.setText(spannableString);
        } else if (d.getCodeClassify().equals("2")) {
            String cj = d.getFaceValue() + "折";
            SpannableString spannableString = new SpannableString(cj);
            int index22 = cj.indexOf("折");
            AbsoluteSizeSpan sizeSpanX = new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 21));
            spannableString.setSpan(sizeSpanX, 0, index22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan sizeSpanD = new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 10));
            spannableString.setSpan(sizeSpanD, index22, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tv1.setText(spannableString);
        }

        helper.addOnClickListener(R.id.tvq5);//status 0未领取，1已领取，2抢光了，3已使用
        helper.addOnClickListener(R.id.rl088);
    }
}
