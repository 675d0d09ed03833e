/*
 * Binds BookList items into search result rows: cover image, title, sales count, a struck-through
 * original price, and either a cash-plus-points price or a discounted price. Selling points arrive
 * as one comma-separated string, are split into tags, and are shown in a TagFlowLayout through a
 * fresh TagAdapter on each bind. Clicks on the cover and the title are reported as child clicks.
 */
package britetec.com.xinghuo_daying2.ui.search.part3;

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
import com.example.libxhnet.oldapi.bean.BookList;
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

public class SearchListAdapter extends BaseQuickAdapter<BookList, BaseViewHolder> {


    public SearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookList item) {
        ImageView iv = holder.itemView.findViewById(R.id.iv1);
        LxLinearLayout ll = holder.itemView.findViewById(R.id.ll11);
        ll.setTouch(true);
        TagFlowLayout flowlayout = holder.itemView.findViewById(R.id.id_flowlayout);
        TextView tv1 = holder.itemView.findViewById(R.id.tv1);
        TextView tv2 = holder.itemView.findViewById(R.id.tv2);
        TextView tv3 = holder.itemView.findViewById(R.id.tv3);
        TextView tv4 = holder.itemView.findViewById(R.id.tv4);
        Glide.with(mContext).load(item.getImg()).into(iv);
        tv1.setText(item.getTitle());
        tv2.setText(item.getSaleNum() + "人购买");
        // OR-ing keeps any other paint flags. An empty price sets blank text instead of leaving
        // the previous row's value.
        tv3.getPaint().setFlags(tv3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        if (!TextUtils.isEmpty(item.getPrice())) {
            tv3.setText("￥" + item.getPrice());
        } else {
            tv3.setText("");
        }
        // A non-empty integral point switches to points pricing. The original price is hidden and
        // tv4 shows cash plus points, e.g. integral price 9.9 and point 100 give "9.9元+100积分".
        // Otherwise tv4 shows ￥ plus the discounted price, and tv3 is made visible again because
        // an earlier item may have hidden it.
        if (!TextUtils.isEmpty(item.getIntegralPoint())) {
            tv3.setVisibility(View.GONE);
            tv4.setText(item.getIntegralPrice() + "元+" + item.getIntegralPoint() + "积分");
        } else {
            tv3.setVisibility(View.VISIBLE);
            tv4.setText("￥" + item.getDisprice());
        }

        List<String> lists = new ArrayList<>();
        String selpoint = item.getSellingPoint();
        // The string is split on commas, so "a,b" yields two tags and "a,,b" yields an empty
        // middle tag. An empty or null string passes an empty list, so the row gets an adapter
        // with no tags.
        if (!TextUtils.isEmpty(selpoint)) {
            get_flowlayout(flowlayout, Arrays.asList(selpoint.split(",")));
        } else {
            get_flowlayout(flowlayout, lists);
        }

        holder.addOnClickListener(R.id.iv1);
        holder.addOnClickListener(R.id.tv1);
    }

    private List<SearchBean> getceshi_list() {
        List<SearchBean> lists = new ArrayList<>();
        lists.add(new SearchBean("1", "备考2023.6", false));
        lists.add(new SearchBean("2", "配套视频讲解", false));
        lists.add(new SearchBean("3", "配套听力配套视频讲解", false));
        return lists;
    }

    /**
     * Each tag inflates activity_search_tv3 against the flow layout without attaching it, hides
     * its icon, and applies 8dp side padding and 3dp vertical padding. The item is cast to String
     * because label_list holds only strings.
     */
    private void get_flowlayout(TagFlowLayout flowLayout, List<String> label_list) {
        flowLayout.setAdapter(new TagAdapter(label_list) {
            @Override
            public View getView(FlowLayout parent, int position, Object s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_search_tv3, flowLayout, false);
                LinearLayout flow_item_ll = view.findViewById(R.id.ll1);
                TextView tv = view.findViewById(R.id.tv1);
                ImageView iv = view.findViewById(R.id.iv1);
                int paddingHorizontal = DisplayUtil.dip2px(mContext, 8);
                int paddingVertical = DisplayUtil.dip2px(mContext, 3);
                int margin = DisplayUtil.dip2px(mContext, 10);
                String key = (String) s;
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF008AFF));
                flow_item_ll.setBackgroundResource(R.drawable.bg_tiku8);
                tv.setTextSize(10);
                tv.setText(key);
                iv.setVisibility(View.GONE);
                tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                return view;
            }
        });
    }
}
