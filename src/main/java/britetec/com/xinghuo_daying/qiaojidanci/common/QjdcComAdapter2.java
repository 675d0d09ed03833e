/*
 * Binds rows for Findex1f5Bean3 items by registering the view with id ll1 as a child click target,
 * so taps on it reach the adapter's child-click listener along with the row position.
 */
package britetec.com.xinghuo_daying.qiaojidanci.common;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;
import com.galdarix.cellarette.baselibrary.R;

public class QjdcComAdapter2 extends BaseQuickAdapter<Findex1f5Bean3, BaseViewHolder> {
    public QjdcComAdapter2(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean3 item) {
        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        // No field of the item is written to the row, so what the row shows comes only from the
        // inflated layout.
        helper.addOnClickListener(R.id.ll1);
    }
}
