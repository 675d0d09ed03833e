/*
 * Binds BookList rows: title, a Glide-loaded image, a struck-through original price, and a
 * discounted price whose cents are drawn smaller. Selling points are split on commas into flexbox
 * tags after layout. Filling stops where the tags overflow, and the flexbox is handed to
 * adjustLastItem2 at that point. A per-bind tag object stops a fill posted for an earlier bind of
 * a recycled row from running. The row and iv369 are clickable children.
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
import com.example.libxhnet.oldapi.bean.BookList;
import com.example.libxhutils.utils.XHUtils;
import com.pelvivel.appcommon.utils.FlexUtil1;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class Adaptercate42 extends BaseQuickAdapter<BookList, BaseViewHolder> {

    public Adaptercate42() {
        super(R.layout.fragment_study_g6item2fragment42_item11);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookList item) {
        LinearLayout llcontent1 = helper.itemView.findViewById(R.id.ll_cate12);

        ImageView imageView_img = helper.itemView.findViewById(R.id.iv12134);
        TextView tv877 = helper.itemView.findViewById(R.id.tv877);

        FlexboxLayout fl_content = helper.itemView.findViewById(R.id.flexbox_layoutv1243);

        TextView tv62312 = helper.itemView.findViewById(R.id.tv62312);
        TextView tv5813 = helper.itemView.findViewById(R.id.tv5813);
        ImageView iv_collect = helper.itemView.findViewById(R.id.iv369);

        // An empty or null price clears the text; otherwise the strike-through flag is ORed in and
        // the price gets a ¥ prefix.
        if (TextUtils.isEmpty(item.getPrice())) {
            tv5813.setText("");
        } else {
            tv5813.getPaint().setFlags(tv5813.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv5813.setText("¥" + item.getPrice());
        }

        tv877.setText(item.getTitle());

        // The white colour resource stands in until the image loads.
        Glide.with(mContext).load(item.getImg()).placeholder(R.color.white).into(imageView_img);

        // Example: disprice 66.6 gives ¥66.6 and mPoint 3. Span 0..1 sets ¥ to 11sp, span 1..5
        // sets 66.6 to 17sp, and span 3..5 sets .6 back to 11sp. Java turns a null disprice into
        // the text ¥null.
        String custom_price = "¥" + item.getDisprice();
        int mPoint = custom_price.indexOf(".");
        SpannableString spannableString = new SpannableString(custom_price);
        spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext,11)), 0, 1, Spannable.SPAN_MARK_MARK);
        spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext,17)), 1, spannableString.length(), Spannable.SPAN_MARK_MARK);
        // Index 0 always holds ¥, so any found dot has an index of 1 or more. With no dot, indexOf
        // returns -1 and the whole amount stays at 17sp.
        if (mPoint > 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(XHUtils.sp2px(mContext,11)), mPoint, spannableString.length(), Spannable.SPAN_MARK_MARK);
        }


        tv62312.setText(spannableString);


        // A fresh token is set on every bind. If the holder is rebound before the posted fill
        // runs, the tag no longer matches and the old fill returns without adding tags.
        final Object bind = new Object();
        fl_content.setTag(bind);
        if (TextUtils.isEmpty(item.getSellingPoint())) {
            fl_content.setVisibility(View.GONE);
            fl_content.removeAllViews();
        } else {
            fl_content.setVisibility(View.VISIBLE);
            fl_content.removeAllViews();
            fl_content.post(new Runnable() {
                @Override
                public void run() {
                    if (fl_content.getTag() != bind) {
                        return;
                    }

                    // Reads the item captured at bind time; the tag check above ensures that item
                    // is still the one bound to this row.
                    String sellingPoint = item.getSellingPoint();
                    List<String> tagList = new ArrayList<>(Arrays.asList(sellingPoint.split(",")));

                    for (int j = 0; j < tagList.size(); j++) {
                        TextView mTextView = FlexUtil1.getInstance(mContext).createTextView2(j, tagList.get(j));
                        mTextView.setTextSize((float) 11.0);
                        mTextView.setTextColor(Color.parseColor("#FFC48E54"));
                        fl_content.addView(mTextView);

                        // On the first overflow the flexbox goes to adjustLastItem2 instead of
                        // dropping the tag, and the loop stops, so the remaining tags are never
                        // added.
                        if (FlexUtil1.getInstance(mContext).isOverWidth(fl_content)) {
                            FlexUtil1.getInstance(mContext).adjustLastItem2(fl_content);
                            break;
                        }
                    }

                }
            });
        }

        // Row and collect-icon clicks share the child click listener and differ by view id.
        helper.addOnClickListener(R.id.ll_cate12);
        helper.addOnClickListener(R.id.iv369);
    }
}
