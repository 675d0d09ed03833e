/*
 * Shows each BjyyBeanYewu3 entry's name in a row and highlights at most one chosen entry.
 * setEnable rewrites the enable flag on every item and then redraws all rows. convert reads that
 * flag for each row to pick the text colour and to show or hide the image beside it.
 */
package britetec.com.xinghuo_daying.ui.tiku1.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import java.util.List;

import britetec.com.xinghuo_daying.R;

public class TikuList0CommonAdapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public TikuList0CommonAdapter(int layoutResId, List<BjyyBeanYewu3> data) {
        super(layoutResId, data);
    }

    /**
     * Makes index the only enabled item. An index outside 0..size-1 clears the flag on every item.
     * For example, with three items and index 1, item 1 is highlighted and items 0 and 2 are not.
     */
    public void setEnable(int index) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == index) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        TextView viewById = helper.itemView.findViewById(2131431521);
        ImageView iv = helper.itemView.findViewById(R.id.iv);
        viewById.setText(item.getName());
        if (!item.isEnable()) {
            viewById.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            iv.setVisibility(View.GONE);
        } else {
            viewById.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF008AFF));
            iv.setVisibility(View.VISIBLE);
        }
    }
}
