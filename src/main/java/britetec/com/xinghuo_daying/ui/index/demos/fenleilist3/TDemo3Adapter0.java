/*
 * Single-layout list adapter for favorited question rows. Each row shows three text fields and an
 * icon whose image follows the item's enable flag. set_dianzan flips that flag and rebinds only
 * that row; the owning fragment calls it when the icon is tapped.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist3;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.TikuBean3;

import britetec.com.xinghuo_daying.R;

public class TDemo3Adapter0 extends BaseQuickAdapter<TikuBean3, BaseViewHolder> {

    public TDemo3Adapter0() {
        super(R.layout.item_tdemo3f0);
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuBean3 item) {

        RelativeLayout cl = helper.itemView.findViewById(R.id.t2cl);
        TextView t1tv1 = helper.itemView.findViewById(R.id.t1tv1);
        TextView t2tv2 = helper.itemView.findViewById(R.id.t2tv2);
        TextView t3tv3 = helper.itemView.findViewById(R.id.t3tv3);
        ImageView t2iv1 = helper.itemView.findViewById(R.id.t2iv1);

        // An enabled item shows icon_tk2_img99, and a disabled one shows icon_tk2_img9.
        if (item.isEnable()) {
            t2iv1.setImageResource(R.mipmap.icon_tk2_img99);
        } else {
            t2iv1.setImageResource(R.mipmap.icon_tk2_img9);
        }

        // Registering these ids lets the fragment's item-child click listener receive taps on the
        // row container and on the icon.
        helper.addOnClickListener(R.id.t2cl);
        helper.addOnClickListener(R.id.t2iv1);

        t1tv1.setText(item.getField1());
        t2tv2.setText(item.getField2());
        t3tv3.setText(item.getField3());

    }

    public void set_dianzan(int position) {

        if (!getItem(position).isEnable()) {
            getItem(position).setEnable(true);
        } else{
            getItem(position).setEnable(false);
        }

        // Rebinding only this position reruns convert, so the icon swaps without refreshing the
        // whole list.
        notifyItemChanged(position);
    }
}
