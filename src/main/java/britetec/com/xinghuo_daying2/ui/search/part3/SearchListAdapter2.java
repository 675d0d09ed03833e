/*
 * Binds each book-search result row: the cover image, title, purchase count, a price block and a
 * wrap-around row of selling-point tags. convert fills the recycled row views from one BookList
 * item. The prices switch between a cash-plus-points label and a discounted price shown beside a
 * struck-through original price. The comma-separated selling points are handed to get_flowlayout,
 * which gives the TagFlowLayout an adapter that inflates one chip per tag.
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

public class SearchListAdapter2 extends BaseQuickAdapter<BookList, BaseViewHolder> {
    public SearchListAdapter2(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, BookList item) {
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        LxLinearLayout ll11 = helper.itemView.findViewById(R.id.ll11);
        ll11.setTouch(true);
        TagFlowLayout id_flowlayout = helper.itemView.findViewById(R.id.id_flowlayout);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);
        TextView tv4 = helper.itemView.findViewById(R.id.tv4);
        Glide.with(mContext).load(item.getImg()).into(iv1);
        tv1.setText(item.getTitle());
        tv2.setText(item.getSaleNum()+"人购买");
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags, and
        // setting it again on a reused row changes nothing.
        tv3.getPaint().setFlags(tv3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线；
        // A null or empty price falls back to a zero label instead of showing the bare currency
        // sign.
        if (!TextUtils.isEmpty(item.getPrice())) {
            tv3.setText("￥"+item.getPrice());
        } else {
            tv3.setText("￥0.00");
        }
        // A non-empty points value selects the mixed display: integralPrice "10" and integralPoint
        // "200" give "10元+200积分" with the original price hidden. Otherwise disprice "59" shows as
        // "￥59" next to the struck "￥99". Both branches set visibility because the row may be
        // reused.
        if (!TextUtils.isEmpty(item.getIntegralPoint())) {
            tv3.setVisibility(View.GONE);
            tv4.setText(item.getIntegralPrice() + "元+" + item.getIntegralPoint() + "积分");
        } else {
            tv3.setVisibility(View.VISIBLE);
            tv4.setText("￥"+item.getDisprice());
        }

        List<String> tag_list = new ArrayList<>();
        String importName = item.getSellingPoint();
        if (!TextUtils.isEmpty(importName)) {
            // A value of "A,B" gives the two tags "A" and "B".
            List<String> alltag_list = Arrays.asList(importName.split(","));
            get_flowlayout(id_flowlayout,alltag_list);
        }else {
            // An empty adapter is still set so that a reused row drops the tags of its previous
            // item.
            get_flowlayout(id_flowlayout,new ArrayList<>());
        }



        // These register the cover and title as child-click targets, which BaseQuickAdapter
        // reports through its item-child click listener.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv1);

    }

    private List<SearchBean> getceshi_list() {
            List<SearchBean> tagList = new ArrayList<>();
            SearchBean searchBean = new SearchBean("1","备战2023.6",false);
            tagList.add(searchBean);
            SearchBean searchBean2 = new SearchBean("2","配套视频讲解",false);
            tagList.add(searchBean2);
            SearchBean searchBean3 = new SearchBean("3","配套听力配套视频讲解",false);
            tagList.add(searchBean3);

        return tagList;
    }
    /**
     * Replaces the layout's adapter with one that inflates a fresh chip for each tag string,
     * styling it in code rather than reusing any earlier view.
     */
    private void get_flowlayout(TagFlowLayout flowlayout, List<String> tag_list) {
        flowlayout.setAdapter(new TagAdapter<String>(tag_list) {
            @Override
            public View getView(FlowLayout parent, int position, String tag_view) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_search_tv3, flowlayout, false);
                LinearLayout ll1 = view.findViewById(R.id.ll1);
                TextView tv1 = view.findViewById(R.id.tv1);
                ImageView iv1 = view.findViewById(R.id.iv1);
                // Converts dp to pixels for the current screen density so the chip padding keeps
                // the same physical size on every device.
                int dp_tb = DisplayUtil.dip2px(mContext,8);
                int dp_tb_500 = DisplayUtil.dip2px(mContext,3);
                int dp_tb_1000 = DisplayUtil.dip2px(mContext,10);
                tv1.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF008AFF));
                ll1.setBackgroundResource(R.drawable.bg_tiku8);
                // The single-argument setTextSize takes scaled pixels, so the tag text follows the
                // user's font-size setting.
                tv1.setTextSize(10);
                tv1.setText(tag_view);
                iv1.setVisibility(View.GONE);
                tv1.setPadding(dp_tb, dp_tb_500, dp_tb, dp_tb_500);
                return view;
            }
        });
    }
}
