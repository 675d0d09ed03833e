/*
 * Binds FtkBean5f1 items into fragment_tikuindex5_item2 rows that show only the name in tv1, with
 * taps on ll1 passed to the adapter's child click listener rather than handled here.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying2.R;

public class TikuList5CommonAdapter1 extends BaseQuickAdapter<FtkBean5f1, BaseViewHolder> {

    public TikuList5CommonAdapter1() {
        super(R.layout.fragment_tikuindex5_item2);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FtkBean5f1 info) {
        LxLinearLayout ll1 = (LxLinearLayout) viewHolder.itemView.findViewById(R.id.ll1);
        TextView tv1 = (TextView) viewHolder.itemView.findViewById(R.id.tv1);

        ll1.setTouch(false);

        tv1.setText(info.getName());
        viewHolder.addOnClickListener(R.id.ll1);
    }
}
