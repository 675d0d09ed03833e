/*
 * Binds each item's name into a row and colors the text by its enabled flag, and setEnable lets
 * one row at a time be highlighted.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.b;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying2.R;

public class KyAdapter2 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public KyAdapter2() {
        super(R.layout.pop_ky_item1);
    }

    /**
     * Sets the flag on the item at position and clears it on every other item, then redraws all
     * rows. A position outside the list leaves every item disabled.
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
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        TextView tv1 = (TextView) helper.itemView.findViewById(R.id.tv1);
        ImageView iv1 = (ImageView) helper.itemView.findViewById(R.id.iv1);
        tv1.setText(item.getName());
        // Rows that are not enabled get the dark text color, and the enabled row gets the skin
        // accent color.
        if (!item.isEnable()) {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
        } else {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF5467FF));
        }
    }
}
