/*
 * Binds Lesson2 rows: the name goes through TextViewEx1.set_txt2 and the row margins depend on
 * position. A struck-through view and a fixed price text with mixed sizes are also set up. When
 * the name is non-empty, a flexbox is filled after layout with tags split from a fixed comma
 * string. Tags are added until one overflows the available width. The row and the iv369 image are
 * both registered as clickable children.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.Lesson2;
import com.example.libxhutils.utils.DeviceUtil;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.tagtext2.TextViewEx1;
import com.pelvivel.appcommon.utils.FlexUtil1;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import britetec.com.xinghuo_daying2.R;

public class Adaptercate41 extends BaseQuickAdapter<Lesson2, BaseViewHolder> {

    public Adaptercate41() {
        super(R.layout.fragment_study_g6item2fragment41_item11);
    }

    @Override
    protected void convert(BaseViewHolder helper, Lesson2 item) {
        LinearLayout llcontent1 = helper.itemView.findViewById(R.id.ll_cate1);

        TextView tv877 = helper.itemView.findViewById(R.id.tv877);
        // requireNonNull throws NullPointerException for a null name before any other view in the
        // row is bound.
        TextViewEx1.INSTANCE.set_txt2(Objects.requireNonNull(item.getName()), (AppCompatTextView) tv877);

        FlexboxLayout fl_content = helper.itemView.findViewById(R.id.flexbox_layoutv1243);

        TextView tv62312 = helper.itemView.findViewById(R.id.tv62312);
        TextView tv5813 = helper.itemView.findViewById(R.id.tv5813);
        ImageView iv_collect = helper.itemView.findViewById(R.id.iv369);

        final int padingall2 = (int) DeviceUtil.dp2px(mContext,14);
        LinearLayout.LayoutParams mlp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // First row: 14dp above and below. Last row: no margins. Middle rows: 14dp below. A
        // one-row list takes the first branch. New LayoutParams are built on every bind, so
        // recycled rows get the margins for their current position.
        if (helper.getLayoutPosition() == 0) {
            mlp3.setMargins(0, padingall2, 0, padingall2);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            mlp3.setMargins(0,0,0,0);
        } else {
            mlp3.setMargins(0,0,0,padingall2);
        }
        llcontent1.setLayoutParams(mlp3);

        // ORs in the strike-through flag so the paint keeps its other flags.
        tv5813.getPaint().setFlags(tv5813.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String custom_price = "¥" + item.getName();
        // The text is seven characters long. Span 0..3 sizes the first three characters, up to and
        // including ¥, at 11sp. Span 3..7 sets 66.6 to 17sp. Span 5..7 is applied last and brings
        // the final two characters back to 11sp.
        SpannableString spannableString = new SpannableString("券后¥66.6");
        spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext,11)), 0, 3, Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext,17)), 3, spannableString.length(), Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext,11)), 5, spannableString.length(), Spannable.SPAN_MARK_MARK);

        tv62312.setText(spannableString);

        // Whether the tags show is decided by the name; the tag text comes from the fixed string
        // below.
        if (TextUtils.isEmpty(item.getName())) {
            fl_content.setVisibility(View.GONE);
            fl_content.removeAllViews();
        } else {
            fl_content.setVisibility(View.VISIBLE);
            // Old tags are cleared on both paths because recycled rows keep views added by an
            // earlier bind.
            fl_content.removeAllViews();
            // The fill is deferred to a message on the view's queue, so it runs after the current
            // layout pass when the flexbox has a size for isOverWidth to check.
            fl_content.post(new Runnable() {
                @Override
                public void run() {
                    String sellingPoint = "卖点卖点,卖点卖点,卖点卖点,卖点,卖点卖点卖点卖点,卖点卖点,卖点卖点卖点卖点卖点卖点卖点卖点";
                    // Splitting on commas gives seven tags, copied into a mutable list.
                    List<String> tagList = new ArrayList<>(Arrays.asList(sellingPoint.split(",")));

                    for (int j = 0; j < tagList.size(); j++) {
                        TextView mTextView = FlexUtil1.getInstance(mContext).createTextView2(j, tagList.get(j));
                        mTextView.setTextSize((float) 11.0);
                        mTextView.setTextColor(Color.parseColor("#FF0066FF"));
                        mTextView.setGravity(Gravity.CENTER);

                        mTextView.setBackgroundResource(R.drawable.bg_5467ff_r_1615);
                        fl_content.addView(mTextView);
                        // drop the tag that no longer fits on the visible rows
                        if (FlexUtil1.getInstance(mContext).isOverWidth(fl_content)) {
                            fl_content.removeView(mTextView);
                            // Stops at the first tag that overflows, so later tags are never tried
                            // even if they are shorter.
                            break;
                        }

                    }

                }
            });
        }

        // Both targets go to the same child click listener, which can tell them apart by view id.
        helper.addOnClickListener(R.id.ll_cate1);
        helper.addOnClickListener(R.id.iv369);
    }
}
