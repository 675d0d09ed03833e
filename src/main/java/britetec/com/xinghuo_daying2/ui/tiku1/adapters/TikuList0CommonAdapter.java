/*
 * Shows BjyyBeanYewu3 names with one row selected: setEnable writes the enable flag into every
 * item and rebinds the list, and convert turns that flag into the text color and the visibility of
 * iv1.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class TikuList0CommonAdapter extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public TikuList0CommonAdapter(int layoutResId, List<BjyyBeanYewu3> data) {
        super(layoutResId, data);
    }



    /**
     * Sets only the item at position enabled and clears all others, e.g. setEnable(1) on three
     * items gives false, true, false; a position outside 0..size-1 leaves all disabled.
     */
    public void setEnable(int position) {

        for(int i = 0; i < getData().size(); i++){
            if (i == position) {
                getData().get(i).setEnable(true);
            }else {
                getData().get(i).setEnable(false);
            }
        }

        // A full refresh is needed because the previously enabled row, wherever it is, must be
        // redrawn too.
        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BjyyBeanYewu3 info) {

        TextView tv1 = (TextView) viewHolder.itemView.findViewById(R.id.tv1);
        ImageView iv1 = (ImageView) viewHolder.itemView.findViewById(R.id.iv1);


        tv1.setText(info.getName());

        // Both branches set the color and iv1, so a recycled row shows only its own item's state.
        if (!info.isEnable()) {

            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            iv1.setVisibility(View.GONE);

        } else {

            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF008AFF));
            iv1.setVisibility(View.VISIBLE);
        }



    }
}
