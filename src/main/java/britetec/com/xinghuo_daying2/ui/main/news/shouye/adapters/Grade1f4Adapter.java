/*
 * Binds each Findex1f5Bean2 product to a grade1_item4 card with image, title, sales count, price
 * line and selling-point tags. convert chooses between a points-plus-cash price and a plain
 * discounted price. For the tags it splits the selling point and hands the pieces to
 * get_flowlayout, which installs a fresh tag adapter on the row's TagFlowLayout. ll1 is registered
 * for child clicks.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean2;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.search.part1.SearchBean;

public class Grade1f4Adapter extends BaseQuickAdapter<Findex1f5Bean2, BaseViewHolder> {
    public Grade1f4Adapter() {
        super(R.layout.grade1_item4);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean2 item) {
        LinearLayout grade1_4_ll1 = helper.itemView.findViewById(R.id.ll1);

        ImageView grade1_4_iv1 = helper.itemView.findViewById(R.id.iv1);
        // The background is reset on every bind, so each card uses bg_tiku13 whatever the layout
        // defines.
        grade1_4_ll1.setBackgroundResource(R.drawable.bg_tiku13);
        LxLinearLayout grade1_4_ll11 = helper.itemView.findViewById(R.id.ll11);
        grade1_4_ll11.setTouch(true);

        TagFlowLayout flowlayout = helper.itemView.findViewById(R.id.id_flowlayout);
        TextView grade1_4_tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView grade1_4_tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView grade1_4_tv3 = helper.itemView.findViewById(R.id.tv3);
        TextView grade1_4_tv4 = helper.itemView.findViewById(R.id.tv4);

        Glide.with(mContext).load(item.getImg()).into(grade1_4_iv1);
        grade1_4_tv1.setText(item.getTitle());
        grade1_4_tv2.setText(item.getSaleNum() + "人购买");
        // ORing in the strike-through flag keeps the paint's existing flags such as anti-aliasing.
        // The flag is never cleared, so tv3 always shows struck through.
        grade1_4_tv3.getPaint().setFlags(grade1_4_tv3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty or null price falls back to "￥0.00"; otherwise e.g. "59" shows "￥59".
        if (!TextUtils.isEmpty(item.getPrice())) {
            grade1_4_tv3.setText("￥" + item.getPrice());
        } else {
            grade1_4_tv3.setText("￥" + "0.00");
        }

        // getIntegralPoint() must be non-null. A non-empty value switches to the mixed price and
        // hides the struck original, e.g. 9.9 and 300 give "9.9元+300积分".
        if (!item.getIntegralPoint().isEmpty()) {
            grade1_4_tv3.setVisibility(View.GONE);
            grade1_4_tv4.setText(item.getIntegralPrice() + "元" + "+" + item.getIntegralPoint() + "积分");
        } else {
            grade1_4_tv3.setVisibility(View.VISIBLE);
            // Without points the original price stays visible next to the discounted one, e.g.
            // "￥19.9元".
            grade1_4_tv4.setText("￥" + item.getDisprice() + "元");
        }

        // A selling point of "配套视频,讲解" gives two tags. When it is null or empty, the flow layout
        // gets no tags, so a recycled row drops the previous product's.
        List<String> dianList = new ArrayList<>();
        String ceshi = item.getSellingPoint();
        if (!TextUtils.isEmpty(ceshi)) {
            dianList = Arrays.asList(ceshi.split(","));
        }
        get_flowlayout(flowlayout, dianList);

        helper.addOnClickListener(R.id.ll1);
    }

    /**
     * Builds three unselected SearchBean entries with ids "1" to "3" in a new list on each call.
     */
    private List<SearchBean> getceshi_list() {
        List<SearchBean> ceshi_list = new ArrayList<>();
        ceshi_list.add(new SearchBean("1", "备课2023.6", false));
        ceshi_list.add(new SearchBean("2", "配套视频讲解", false));
        ceshi_list.add(new SearchBean("3", "配套听力配套视频讲解", false));
        return ceshi_list;
    }

    /**
     * A new TagAdapter is set on every bind, so the flow layout's tags always match the list
     * passed in; an empty list leaves no tags.
     */
    private void get_flowlayout(TagFlowLayout flowlayout, List<String> newList) {
        TagAdapter<String> mAdapter = new TagAdapter<String>(newList) {

            @Override
            public View getView(FlowLayout parent, int position, String text) {
                // Inflating with the flow layout as parent but attachToRoot false gives the tag
                // layout params from its parent without adding it; TagFlowLayout adds the returned
                // view itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_search_tv3, flowlayout, false);
                LinearLayout item_ll = view.findViewById(R.id.ll1);
                TextView item_tv = view.findViewById(R.id.tv1);
                ImageView item_iv = view.findViewById(R.id.iv1);
                item_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF008AFF));
                item_ll.setBackgroundResource(R.drawable.bg_tiku8);

                // The padding is computed in pixels from dp: 8dp left and right, 3dp top and
                // bottom, e.g. 16px and 6px at density 2.
                int item_padding_left = DisplayUtil.dip2px(mContext, 8);
                int item_padding_top = DisplayUtil.dip2px(mContext, 3);
                int item_image_width = DisplayUtil.dip2px(mContext, 10);

                // setTextSize with one argument is in sp, so tags use 10sp text and hide the icon,
                // leaving text only.
                item_tv.setTextSize(10);
                item_tv.setText(text);
                item_iv.setVisibility(View.GONE);
                item_tv.setPadding(item_padding_left, item_padding_top, item_padding_left, item_padding_top);

                return view;
            }
        };
        flowlayout.setAdapter(mAdapter);
    }
}
