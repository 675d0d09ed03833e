/*
 * Binds each BjyyBeanYewu3 row by writing the item's name into tv1 and registering rl1 as a child
 * click target.
 */
package britetec.com.xinghuo_daying.qiaojidanci.common;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.galdarix.cellarette.baselibrary.R;

public class QjdcComAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public QjdcComAdapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        tv1.setText(item.getName());

        // Registering rl1 by id routes its taps to the adapter's child-click listener with the row
        // position, so no listener is created on each bind.
        helper.addOnClickListener(R.id.rl1);
    }
}
