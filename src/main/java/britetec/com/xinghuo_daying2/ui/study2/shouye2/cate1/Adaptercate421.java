/*
 * Binds each Lesson2 row of a list. It sets the row container's margins from the row's position
 * and the list size, strikes through one price label, fills a second price label with a mixed-size
 * styled string, and fills a flexbox with comma-separated tag chips. Margins and tags are reset on
 * each bind because BaseQuickAdapter recycles row views. The chips are added in a posted task and
 * kept one by one until FlexUtil1 reports that the row is over width, and taps on two child views
 * are forwarded as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.Lesson2;
import com.example.libxhutils.utils.DeviceUtil;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.utils.FlexUtil1;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

/**
 * Single-layout adapter: every row inflates the item layout passed to the base constructor.
 */
public class Adaptercate421 extends BaseQuickAdapter<Lesson2, BaseViewHolder> {
    public Adaptercate421() {
        super(R.layout.fragment_study_g6item2fragment42_item11);
    }

    /**
     * Called by BaseQuickAdapter for each row it binds. Views are looked up afresh on each call,
     * so nothing is cached between binds of the same recycled view.
     */
    @Override
    protected void convert(BaseViewHolder helper, Lesson2 item) {
        LinearLayout ll_cate12 = helper.itemView.findViewById(R.id.ll_cate12);
        ImageView iv12134 = helper.itemView.findViewById(R.id.iv12134);
        TextView tv877 = helper.itemView.findViewById(R.id.tv877);
        FlexboxLayout flexbox_layoutv1243 = helper.itemView.findViewById(R.id.flexbox_layoutv1243);
        TextView tv62312 = helper.itemView.findViewById(R.id.tv62312);
        TextView tv5813 = helper.itemView.findViewById(R.id.tv5813);
        ImageView iv369 = helper.itemView.findViewById(R.id.iv369);

        getData().size();
        getData().size();
        getData().size();
        // Margins are only rewritten when the list holds more than two items; with two or fewer,
        // the container keeps the layout params it already has. Traced case by case, both parity
        // branches give the same result: positions 0 and 1 get 6dp top and 14dp bottom, and every
        // other position gets 0dp top and 14dp bottom. For example, with 5 items, positions 0 and
        // 1 get 6/14, and positions 2, 3 and 4 get 0/14.
        if (getData().size() > 2) {
            if (getData().size() % 2 == 0) {//偶数
                // The first two positions are the only ones given a top margin.
                if (helper.getLayoutPosition() == 0
                        ||
                        helper.getLayoutPosition() == 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.topMargin =  ( int ) DeviceUtil.dp2px (mContext, 6);;
                    layoutParams.bottomMargin =  ( int ) DeviceUtil.dp2px (mContext, 14);;
                    ll_cate12.setLayoutParams(layoutParams);
                } else if (
                        helper.getLayoutPosition() == getData().size() - 2
                                ||
                                helper.getLayoutPosition() == getData().size() - 1
                ) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.topMargin =  ( int ) DeviceUtil.dp2px (mContext, 0);;
                    layoutParams.bottomMargin =  ( int ) DeviceUtil.dp2px (mContext, 14);;
                    ll_cate12.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.topMargin =  ( int ) DeviceUtil.dp2px (mContext, 0);;
                    layoutParams.bottomMargin =  ( int ) DeviceUtil.dp2px (mContext, 14);;
                    ll_cate12.setLayoutParams(layoutParams);
                }
            } else {//奇数
                if (helper.getLayoutPosition() == 0 ||
                        helper.getLayoutPosition() == 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.topMargin =  ( int ) DeviceUtil.dp2px (mContext, 6);;
                    layoutParams.bottomMargin =  ( int ) DeviceUtil.dp2px (mContext, 14);;
                    ll_cate12.setLayoutParams(layoutParams);
                } else {
                    // In the odd case only the last position is singled out, yet it ends with the
                    // same 0dp top and 14dp bottom as the middle rows.
                    if (  helper.getLayoutPosition() == getData().size() - 1) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.topMargin =  ( int ) DeviceUtil.dp2px (mContext, 0);;
                        layoutParams.bottomMargin =  ( int ) DeviceUtil.dp2px (mContext, 14);;
                        ll_cate12.setLayoutParams(layoutParams);
                    }else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.topMargin =  ( int ) DeviceUtil.dp2px (mContext, 0);;
                        layoutParams.bottomMargin =  ( int ) DeviceUtil.dp2px (mContext, 14);;
                        ll_cate12.setLayoutParams(layoutParams);
                    }

                }
            }
        }
        /**带删除线*/
        tv5813.getPaint().setFlags(tv5813.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        Glide.with(mContext).load("").placeholder(R.color.white).into(iv12134);
        String price = "¥" + item.getName();
        /**字体大小*/
        SpannableString styledText = new SpannableString("券后¥66.6");
        // In "券后¥66.6", indices 0 to 3 cover "券后¥" at 11sp and indices 3 to 7 cover "66.6" at
        // 17sp. The third span then lays 11sp over indices 5 to 7, the ".6", which the 17sp span
        // also covers.
        styledText.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 17)), 3, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11)), 5, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv62312.setText(styledText);
        // A null or empty name hides the tag area and drops any chips left from an earlier bind of
        // this recycled view.
        if (TextUtils.isEmpty(item.getName())) {
            flexbox_layoutv1243.setVisibility(View.GONE);
            flexbox_layoutv1243.removeAllViews();
        } else {
            flexbox_layoutv1243.setVisibility(View.VISIBLE);
            // Old chips are removed before posting, so the posted task starts from an empty
            // flexbox.
            flexbox_layoutv1243.removeAllViews();
            // Posted to the view's message queue, so the chips are added after this bind returns,
            // when the flexbox can have a measured width to compare against.
            flexbox_layoutv1243.post(new Runnable() {
                @Override
                public void run() {
                    String text = "卖点卖点,卖点卖点,卖点卖点,卖点,卖点卖点卖点卖点,卖点卖点,卖点卖点卖点卖点卖点卖点卖点卖点卖点卖点卖点";
                    // Splitting on commas gives one tag per piece, wrapped in a mutable list.
                    List<String> searchResultTexts = new ArrayList<>(Arrays.asList(text.split(",")));
                    for (int i = 0; i < searchResultTexts.size(); i++) {
                        TextView textView = FlexUtil1.getInstance(mContext).createTextView2(i, searchResultTexts.get(i));
                        textView.setTextSize(11);
                        textView.setTextColor(Color.parseColor("#FFC48E54"));
                        flexbox_layoutv1243.addView(textView);
                        // Each chip is kept only while the row still fits. The first chip that
                        // makes FlexUtil1 report over width is removed and the loop stops, so any
                        // later tags are never tried, even shorter ones.
                        if (FlexUtil1.getInstance(mContext).isOverWidth(flexbox_layoutv1243)) {
                            flexbox_layoutv1243.removeView(textView);
                            break;
                        }
                    }
                }
            });
        }
        /**点击事件*/
        helper.addOnClickListener(R.id.ll_cate1);
        // Registers child-click ids, so taps on these views reach the adapter's
        // OnItemChildClickListener along with the row position.
        helper.addOnClickListener(R.id.iv369);
    }
}
