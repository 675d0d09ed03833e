/*
 * Binds BookList items into product cells. Each bind sets the cell's outer margins from its
 * adapter position, loads the cover image, shows a fixed price with sized spans and a
 * struck-through second price view, and fills a FlexboxLayout with selling-point tags. The tags
 * are added in a posted Runnable after the flexbox has been laid out, and the list is cut at the
 * first tag that overflows the row. Clicks on ll_cate1 and iv369 are reported as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.search.part3;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.BookList;
import com.example.libxhutils.utils.DeviceUtil;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.utils.FlexUtil1;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class Adaptercate422 extends BaseQuickAdapter<BookList, BaseViewHolder> {
    public Adaptercate422() {
        super(R.layout.fragment_study_g6item2fragment42_item11);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookList item) {
        LinearLayout ll = helper.itemView.findViewById(R.id.ll_cate12);
        ImageView iv = helper.itemView.findViewById(R.id.iv12134);
        TextView tv_title = helper.itemView.findViewById(R.id.tv877);
        FlexboxLayout flexbox_layout = helper.itemView.findViewById(R.id.flexbox_layoutv1243);
        TextView tv_price = helper.itemView.findViewById(R.id.tv62312);
        TextView tv_price2 = helper.itemView.findViewById(R.id.tv5813);
        ImageView iv_buy_icon = helper.itemView.findViewById(R.id.iv369);
        getData().size();
        getData().size();
        getData().size();
        // Margins are set only when there are more than two items; otherwise the cell keeps the
        // layout params it already has. In both parity branches, positions 0 and 1 get 14dp above
        // and below and every other position gets 0dp above and 14dp below. For example, with 5
        // items, positions 2 to 4 all get a top margin of 0.
        if (getData().size() > 2) {
            if (getData().size() % 2 == 0) {
                if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_params.topMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll_params.bottomMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll.setLayoutParams(ll_params);
                } else if (helper.getLayoutPosition() == getData().size() - 2 || helper.getLayoutPosition() == getData().size() - 1) {
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_params.topMargin = (int) DeviceUtil.dp2px(mContext, 0);
                    ll_params.bottomMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll.setLayoutParams(ll_params);
                } else {
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_params.topMargin = (int) DeviceUtil.dp2px(mContext, 0);
                    ll_params.bottomMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll.setLayoutParams(ll_params);
                }
            } else {
                if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_params.topMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll_params.bottomMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll.setLayoutParams(ll_params);
                } else if (helper.getLayoutPosition() == getData().size() - 1) {
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_params.topMargin = (int) DeviceUtil.dp2px(mContext, 0);
                    ll_params.bottomMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll.setLayoutParams(ll_params);
                } else {
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll_params.topMargin = (int) DeviceUtil.dp2px(mContext, 0);
                    ll_params.bottomMargin = (int) DeviceUtil.dp2px(mContext, 14);
                    ll.setLayoutParams(ll_params);
                }
            }
        }
        // The strike flag is OR-ed into the existing paint flags, so other flags survive and
        // repeated binds leave it set only once.
        tv_price2.getPaint().setFlags(tv_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        // The white placeholder shows in the image view while Glide loads the cover.
        Glide.with(mContext).load(item.getImg()).placeholder(R.color.white).into(iv);
        String splittitle = "¥" + item.getTitle();

        SpannableString spannableString0 = new SpannableString("券后¥66.6");
        // Span sizes: "券后¥" is 3 chars, so chars 0–3 are 11sp and chars 3–7 are 17sp. The third
        // span re-applies 11sp from index 5 ("券后¥66".length()), which leaves only "66" at 17sp and
        // ".6" at 11sp.
        spannableString0.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11)), 0, "券后¥".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString0.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 17)), "券后¥".length(), spannableString0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString0.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11)), "券后¥66".length(), spannableString0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_price.setText(spannableString0);
        // An empty title hides and clears the tag row, so a recycled cell shows no tags from the
        // item it held before.
        if (TextUtils.isEmpty(item.getTitle())) {
            flexbox_layout.setVisibility(View.GONE);
            flexbox_layout.removeAllViews();
        } else {
            flexbox_layout.setVisibility(View.VISIBLE);
            flexbox_layout.removeAllViews();
            // Posting defers the fill until after layout, when the flexbox width is known for the
            // overflow check.
            flexbox_layout.post(new Runnable() {
                @Override
                public void run() {
                    // The cell may have been rebound to an item with an empty title before this
                    // runs; returning here keeps a hidden row empty.
                    if (flexbox_layout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    // Cleared again because runnables posted by several binds can each reach this
                    // point, and each must start from an empty row.
                    flexbox_layout.removeAllViews();
                    List<String> datas = new ArrayList<>(Arrays.asList("卖点卖点,卖点卖点,卖点卖点,卖点卖点卖点卖点,卖点,卖点卖点,卖点卖点卖点卖点卖点卖点卖点卖点".split(",")));
                    for (int i = 0; i < datas.size(); i++) {
                        TextView child = FlexUtil1.getInstance(mContext).createTextView2(i, datas.get(i));
                        child.setTextSize(11);
                        child.setTextColor(Color.parseColor("#FFC48E54"));
                        flexbox_layout.addView(child);
                        // Tags are added one at a time, and the first one that makes the row
                        // overflow is removed before the loop stops. Only the leading tags that
                        // fit remain: if the fourth tag overflows, three stay.
                        if (FlexUtil1.getInstance(mContext).isOverWidth(flexbox_layout)) {
                            flexbox_layout.removeView(child);
                            break;
                        }
                    }
                }
            });
        }
        helper.addOnClickListener(R.id.ll_cate1);
        helper.addOnClickListener(R.id.iv369);

    }
}
