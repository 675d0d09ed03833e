/*
 * Renders ranking rows from FtkBean5f1: convert fills the sort number, name and score, then
 * set_lay1 restyles the row from its layout position and sort value. Layout position 0 is labelled
 * with 我 and the name in brackets and styled with bg_tra2. Position 1 gets grey text and a larger
 * bottom margin. From position 2 on, sort values "1", "2" and "3" swap the number for an icon.
 * set_lay1 resets visibility and margins first, so each recycled row starts from the same state
 * before its case applies.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.example.libxhutils.utils.XHUtils;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying2.R;

public class TikuList5CommonAdapter extends BaseQuickAdapter<FtkBean5f1, BaseViewHolder> {

    public TikuList5CommonAdapter() {
        super(R.layout.fragment_tikuindex5_item1);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FtkBean5f1 info) {
        LxLinearLayout ll1 = (LxLinearLayout) viewHolder.itemView.findViewById(R.id.ll1);
        ImageView iv1 = (ImageView) viewHolder.itemView.findViewById(R.id.iv1);
        TextView tv1 = (TextView) viewHolder.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) viewHolder.itemView.findViewById(R.id.tv2);
        TextView tv3 = (TextView) viewHolder.itemView.findViewById(R.id.tv3);
        TextView tv4 = (TextView) viewHolder.itemView.findViewById(R.id.tv4);

        ll1.setTouch(false);

        // Both number views get the sort plus a dot, e.g. sort "4" gives 4.; set_lay1 decides
        // which of them, if either, stays visible.
        tv1.setText(info.getSort()+".");
        tv4.setText(info.getSort()+".");
        // This tests the row's layout position rather than any field of the bean; row 0 with name
        // A shows 我(A).
        if(viewHolder.getLayoutPosition()==0){
            tv2.setText("我("+info.getName()+")");
        }else {
            tv2.setText(info.getName());
        }

        tv3.setText(info.getScore());

        // The same layout position goes to set_lay1, so the row labelled 我 is also the one styled
        // by case 0.
        set_lay1(viewHolder,info,ll1,iv1,tv1,tv2,tv3,tv4,viewHolder.getLayoutPosition());
        viewHolder.addOnClickListener(R.id.ll1);
    }

    /**
     * 按条目位置和名次设置条目样式
     */
    private void set_lay1(BaseViewHolder viewHolder,FtkBean5f1 info,LxLinearLayout ll1,ImageView iv1, TextView tv1, TextView tv2, TextView tv3, TextView tv4, int position) {

        // Used only by case 1, which needs a different bottom margin.
        LinearLayout.LayoutParams linearParams1 = null;
        // Baseline for every bind: tv1 shown, iv1 and tv4 hidden; without it a recycled row would
        // keep the icon or tv4 from its previous position.
        tv1.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        // Fresh params with left, right and bottom margins of dip2px(10) and no top margin are set
        // on each bind, undoing case 1's larger bottom margin when that holder is reused
        // elsewhere.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(XHUtils.dip2px(mContext, 10), 0, XHUtils.dip2px(mContext, 10), XHUtils.dip2px(mContext, 10));
        ll1.setLayoutParams(linearParams);
        switch (position) {
            // Position 0 keeps tv1's dotted number and uses bg_tra2 with three different colors
            // for number, name and score.
            case 0:

                ll1.setBackgroundResource(R.drawable.bg_tra2);

                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFC800));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                tv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));

                break;
            case 1:
                // Position 1 hides tv1 and shows tv4 instead, sets tv4 from getSort() again after
                // convert already filled it, and uses bg_tra1.
                tv1.setVisibility(View.GONE);
                tv4.setVisibility(View.VISIBLE);
                tv4.setText(info.getSort());

                ll1.setBackgroundResource(R.drawable.bg_tra1);

                linearParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The bottom margin here is dip2px(12) instead of the dip2px(10) set above.
                linearParams1.setMargins(XHUtils.dip2px(mContext, 10), 0, XHUtils.dip2px(mContext, 10), XHUtils.dip2px(mContext, 12));
                ll1.setLayoutParams(linearParams1);

                // Number, name and score all share color_FFAFB3BF in this case.
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                tv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));

                break;
            default:


                // Reached only from position 2 on, so positions 0 and 1 never get an icon even
                // with sort "1"; position 5 with sort "2" hides tv1, shows icon_tiku14 in iv1 and
                // uses bg_tra4.
                if(info.getSort().equals("1")){
                    tv1.setVisibility(View.GONE);
                    iv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.mipmap.icon_tiku15);

                    ll1.setBackgroundResource(R.drawable.bg_tra3);
                    tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                    tv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                    tv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));

                }else {
                    if(info.getSort().equals("2")){
                        tv1.setVisibility(View.GONE);
                        iv1.setVisibility(View.VISIBLE);
                        iv1.setImageResource(R.mipmap.icon_tiku14);

                        ll1.setBackgroundResource(R.drawable.bg_tra4);
                        tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                        tv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                        tv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));

                    }
                    else {
                        if(info.getSort().equals("3")){
                            tv1.setVisibility(View.GONE);
                            iv1.setVisibility(View.VISIBLE);
                            iv1.setImageResource(R.mipmap.icon_tiku13);

                            ll1.setBackgroundResource(R.drawable.bg_tra5);
                            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));

                        }else {
                            // Any other sort keeps tv1's dotted number and uses bg_tra1 like
                            // position 1, but with color_FF222222 and color_FFFF5200 for the name
                            // and score.
                            ll1.setBackgroundResource(R.drawable.bg_tra1);
                            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAFB3BF));
                            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
                            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF5200));


                        }
                    }

                }


                break;


        }


    }
}
