/*
 * Binds each catalog entry to an fg_ky_item1 row: the catalog name, an unfinished/finished label
 * coloured by completion state, and a score row shown only for real-question entries. Clicks on
 * the ll11232 container go through the adapter's child-click listener, so the hosting fragment
 * decides what a tap does.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d1;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.KyBean1Item1;

import britetec.com.xinghuo_daying2.R;

public class KyComAdapter1 extends BaseQuickAdapter<KyBean1Item1, BaseViewHolder> {
    public KyComAdapter1(){
        super(R.layout.fg_ky_item1);
    }
    @Override
    protected void convert(BaseViewHolder helper, KyBean1Item1 bean) {
        View itemView = helper.itemView;

        LinearLayout ll11232=itemView.findViewById(R.id.ll11232);
        LinearLayout ll5674=itemView.findViewById(R.id.ll5674);
        LinearLayout ll655=itemView.findViewById(R.id.ll655);
        TextView tv1=itemView.findViewById(R.id.tv1);
        TextView tv784=itemView.findViewById(R.id.tv784);
        TextView tv1982=itemView.findViewById(R.id.tv1982);

        tv1.setText(bean.getCatalogName());

        // Only "0" (orange "not finished") and "99" (green "finished") set the label; any other
        // state leaves tv1982's text and colour as they were.
        if (bean.getCompleteState().equals("0")) {
            tv1982.setText("未完成");
            tv1982.setTextColor(Color.parseColor("#FFFC7100"));
        } else if (bean.getCompleteState().equals("99")) {
            tv1982.setText("已完成");
            tv1982.setTextColor(Color.parseColor("#FF00C34E"));
        }


        // GONE takes the score row out of the layout, so a non-real-question row closes up with no
        // blank gap.
        if(bean.isRealQuestion()){
            ll5674.setVisibility(View.VISIBLE);
            tv784.setText(bean.getScore());
        }else{
            ll5674.setVisibility(View.GONE);
        }


        helper.addOnClickListener(R.id.ll11232);


    }
}
