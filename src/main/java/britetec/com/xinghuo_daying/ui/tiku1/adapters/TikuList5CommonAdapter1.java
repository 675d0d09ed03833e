/*
 * Binds FtkBean5f1 entries to fragment_tikuindex5_item2 rows that show only the name. As in
 * TikuList5CommonAdapter, the row container's own touch handling is switched off, and clicks on it
 * are reported through the adapter's item-child click listener.
 */
package britetec.com.xinghuo_daying.ui.tiku1.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.galdarix.cellarette.baselibrary.widget.LxLinearLayout;

import britetec.com.xinghuo_daying.R;

public class TikuList5CommonAdapter1 extends BaseQuickAdapter<FtkBean5f1, BaseViewHolder> {
    public TikuList5CommonAdapter1() {
        super(R.layout.fragment_tikuindex5_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtkBean5f1 item) {
        LxLinearLayout id_2ll1 = helper.itemView.findViewById(R.id.ll1);
        TextView f_name = helper.itemView.findViewById(2131431521);

        id_2ll1.setTouch(false);
        f_name.setText(item.getName());


        helper.addOnClickListener(R.id.ll1);
    }

}
