/*
 * Fills adapter_zhihu_comment4 rows with fixed text. Each row's status label and its colors depend
 * only on the row's layout position, not on the item being bound.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;

import britetec.com.xinghuo_daying.R;

public class CommonAdapter2 extends BaseQuickAdapter<Ftiku2Bean1, BaseViewHolder> {
    public CommonAdapter2() {
        super(R.layout.adapter_zhihu_comment4);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ftiku2Bean1 item) {
        RelativeLayout rl1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.rl1);
        TextView tv181 = helper.itemView.findViewById(R.id.tv181);
        TextView tv182 = helper.itemView.findViewById(R.id.tv182);
        TextView tv183 = helper.itemView.findViewById(R.id.tv183);
        ImageView iv445 = helper.itemView.findViewById(R.id.iv445);
        tv181.setText("测试");
        // tv182 and iv445 are made visible again on every bind, so a recycled row always shows
        // them.
        tv182.setVisibility(View.VISIBLE);
        iv445.setVisibility(View.VISIBLE);
        // Position 0 shows "已掌握" in dark text on bg_tiku47. Position 1 shows "待检测" in orange-red
        // on bg_tiku48, and position 2 shows "待巩固" in blue on bg_tiku49. Every later position, for
        // example position 4, falls to the last branch: "待学习" in grey on bg_tiku47. Each branch
        // sets the text, the color and the background, so recycled rows never keep a stale style.
        if(helper.getLayoutPosition()==0){
            tv183.setText("已掌握");
            tv183.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF222222));
            tv183.setBackgroundResource(R.drawable.bg_tiku47);
        }else if(helper.getLayoutPosition()==1){
            tv183.setText("待检测");
            tv183.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FFFF3B00));
            tv183.setBackgroundResource(R.drawable.bg_tiku48);
        }else if(helper.getLayoutPosition()==2){
            tv183.setText("待巩固");
            tv183.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF008AFF));
            tv183.setBackgroundResource(R.drawable.bg_tiku49);
        }else{
            tv183.setText("待学习");
            tv183.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF8D95A1));
            tv183.setBackgroundResource(R.drawable.bg_tiku47);
        }
        // Registering rl1 sends its taps to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.rl1);
    }
}
