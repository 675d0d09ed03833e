/*
 * Binds Findex1f5Bean2 products into grade1_item4 rows. Each row shows an image, title, sales
 * count, a struck-through list price and either a points-plus-cash price or a discount price. The
 * comma-separated selling points become tags in a TagFlowLayout. get_flowlayout gives that layout
 * a new TagAdapter on every bind, inflating one small text tag per string. Taps on ll1 are
 * reported through the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.adapters;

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

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.search.part1.SearchBean;

public class Grade1f4Adapter extends BaseQuickAdapter<Findex1f5Bean2, BaseViewHolder> {
    public Grade1f4Adapter() {
        super(R.layout.grade1_item4);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean2 item) {
        LinearLayout ll1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        ImageView iv_icon = helper.itemView.findViewById(2131428911);
        // The background is set on every bind, so every row, new or recycled, gets the same
        // drawable.
        ll1.setBackgroundResource(R.drawable.bg_tiku13);
        LxLinearLayout ll11 = helper.itemView.findViewById(R.id.ll11);
        ll11.setTouch(true);
        TagFlowLayout flowlayout = helper.itemView.findViewById(R.id.id_flowlayout);
        TextView tv_l = helper.itemView.findViewById(R.id.tv_l);
        TextView tv_center1 = helper.itemView.findViewById(R.id.tv_center1);
        TextView tv_center3 = helper.itemView.findViewById(2131431553);
        TextView tv_r = helper.itemView.findViewById(2131431557);

        Glide.with(mContext).load(item.getImg()).into(iv_icon);
        tv_l.setText(item.getTitle());
        tv_center1.setText(item.getSaleNum() + "人购买");
        // Strikethrough is ORed into the existing paint flags, so other flags survive, and
        // repeating it on rebind changes nothing.
        tv_center3.getPaint().setFlags(tv_center3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty or null price falls back to "￥0.00" as the struck-through original price.
        if (!TextUtils.isEmpty(item.getPrice())) {
            tv_center3.setText("￥" + item.getPrice());//原价
        } else {
            tv_center3.setText("￥0.00");//原价
        }
        // getIntegralPoint must not be null because isEmpty is called on it. With points, the
        // original price is hidden and the text reads cash "元" plus points "积分": price 9.9 and
        // points 100 give "9.9元+100积分". Without points, the original price shows and the discount
        // reads "￥" + disprice + "元".
        if (!item.getIntegralPoint().isEmpty()) {
            tv_center3.setVisibility(View.GONE);
            tv_r.setText(item.getIntegralPrice() + "元" + "+" + item.getIntegralPoint() + "积分");//优惠价
        } else {
            tv_center3.setVisibility(View.VISIBLE);
            tv_r.setText("￥" + item.getDisprice() + "元");//优惠价

        }

        List<String> strings  =new ArrayList<>();
        String cutLin = item.getSellingPoint();

        // Selling points are comma-separated, so "a,b" gives two tags. When the value is null or
        // empty, the flow layout gets no tags, so a recycled row drops the previous product's.
        if (!TextUtils.isEmpty(cutLin)) {
            String[] strArray = cutLin.split(",");
            strings = Arrays.asList(strArray);
        }
        // The layout gets a fresh adapter over the current list on each bind, so tags always match
        // this row's item.
        get_flowlayout(flowlayout,strings);
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
    }

    /**
     * Builds a fixed three-entry SearchBean list with ids "1" to "3", each with its flag false.
     */
    private List<SearchBean> getceshi_list(){
        List<SearchBean> list = new ArrayList<>();
        list.add(new SearchBean("1","备战2023.6",false));
        list.add(new SearchBean("2","配套视频讲解",false));
        list.add(new SearchBean("3","配套听力配套视频讲解",false));
        return list;
    }

        /*标签*/
    private void get_flowlayout(TagFlowLayout mflowLayout, List<String> mVals) {
        // Inflating with the flow layout as parent but attachToRoot false gives correct layout
        // params while leaving the adding of the view to TagFlowLayout.
        mflowLayout.setAdapter(new TagAdapter(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                    /*数据为字符串*/
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_search_tv3, mflowLayout, false);
                LinearLayout ll1 = inflate.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
                TextView tv = inflate.findViewById(R.id.tv_l);
                ImageView iv = inflate.findViewById(2131428911);

                // Converts to pixels the 8dp horizontal and 3dp vertical padding applied to the
                // tag text below.
                int left = DisplayUtil.dip2px(mContext, 8);
                int top = DisplayUtil.dip2px(mContext, 3);
                int center2 = DisplayUtil.dip2px(mContext, 10);

                // The cast holds because the adapter was built from a List<String>.
                String bean = (String) o;
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF008AFF));
                ll1.setBackgroundResource(R.drawable.bg_tiku8);

                // setTextSize with one argument uses sp units, so tags render at 10sp.
                tv.setTextSize(10);
                tv.setText(bean);
                iv.setVisibility(View.GONE);

                tv.setPadding(left,top,left,top);

                return inflate;
            }

        });
    }
}
