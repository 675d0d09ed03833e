/*
 * Shows BjyyBeanYewu11 items as rows where at most one item is drawn as selected, based on each
 * item's enable flag. setEnable rewrites that flag on every item and redraws the list. For a
 * selected row, convert shows two images and a view, drops the text padding and uses bold blue
 * 18sp text on the bg_ch_nn1 background. Every other row hides those views, pads the text 8dp on
 * each side and uses plain dark 17sp text on bg_ch_nn2.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

import britetec.com.xinghuo_daying2.R;

public class Adaptershouy2 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {

    public Adaptershouy2() {
        super(R.layout.fragment_study_adaptershouy2_item1);
    }

    /**
     * Sets the flag to true only for the item at position and false for all others, then rebinds
     * every row. For example, position 2 on four items gives false, false, true, false; a position
     * outside 0..size-1 leaves no item enabled.
     */
    public void setEnable(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        LinearLayout llfl1 = helper.itemView.findViewById(R.id.ll1);

        TextView tvcate14 = helper.itemView.findViewById(R.id.tv1);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);
        ImageView iv2 = helper.itemView.findViewById(R.id.iv2);
        View v1 = helper.itemView.findViewById(R.id.vcb1);
        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rlvc1);


        tvcate14.setText(item.getName());

        final int padinglose = ConvertUtils.dp2px(8);
        final int padinglose2 = ConvertUtils.dp2px(8);
        final int paddingl = ConvertUtils.dp2px(0);

        // Reads the flag from the data list at the holder's layout position rather than from the
        // item parameter.
        if (getData().get(helper.getLayoutPosition()).isEnable()) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
            tvcate14.setPadding(paddingl, 0, paddingl, 0);
            rl1.setBackgroundResource(R.drawable.bg_ch_nn1);
            tvcate14.setTextColor(Color.parseColor("#FF0066FF"));
            // The single-argument setTextSize takes sp units, so selected text is 18sp against
            // 17sp for the others.
            tvcate14.setTextSize(18);
            tvcate14.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            tvcate14.setPadding(padinglose, 0, padinglose2, 0);
            rl1.setBackgroundResource(R.drawable.bg_ch_nn2);
            tvcate14.setTextColor(Color.parseColor("#FF222222"));
            tvcate14.setTextSize(17);
            tvcate14.setTypeface(Typeface.DEFAULT);

        }

        // Clicks on ll1 are routed to the adapter's item child click listener and not to the
        // whole-item click listener.
        helper.addOnClickListener(R.id.ll1);
    }
}
