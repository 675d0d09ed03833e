/*
 * Binds option beans to grid cells and keeps a single highlighted option. `setEnable` switches one
 * bean's flag on and every other off, then redraws all cells. `convert` picks text colour, check
 * icon and background from that flag. It also registers `rl1` for child clicks, so the popup's
 * child-click listener receives taps on that view.
 */
package britetec.com.xinghuo_daying2.ui.welcome.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying2.R;

public class StartAct2Adapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public StartAct2Adapter() {
        super(R.layout.view_share_popup_item4);
    }

    /**
     * A position outside 0..size-1 clears every flag, leaving no option highlighted; e.g.
     * `setEnable(-1)` on five items sets all five to false.
     */
    public void setEnable(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == pos) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        // A full refresh is needed because the previously highlighted cell, wherever it is, must
        // be redrawn unselected too.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, BjyyBeanYewu3 item) {
        View view = holder.itemView;
        RelativeLayout rl1 = view.findViewById(R.id.rl1);
        TextView tv1 = view.findViewById(R.id.tv1);
        ImageView iv1 = view.findViewById(R.id.iv1);
        tv1.setText(item.getName());
        if (item.isEnable() == false) {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            iv1.setVisibility(View.GONE);
            rl1.setBackgroundResource(R.drawable.bg_tra8);
        } else {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF008AFF));
            iv1.setVisibility(View.VISIBLE);
            rl1.setBackgroundResource(R.drawable.bg_tra7);
        }
        // Registering `rl1` routes taps on it to `OnItemChildClickListener`, which the popup
        // handles the same way as a whole-item click.
        holder.addOnClickListener(R.id.rl1);
    }
}
