/*
 * Binds each Findex1f5Bean3 row to the adapter_zhihu_comment6 layout and registers the rl1
 * container as a clickable child. That registration sends a tap on a row to whatever
 * OnItemChildClickListener the owner sets on this adapter, along with the row's position.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter5 extends BaseQuickAdapter<Findex1f5Bean3, BaseViewHolder> {

    public QjdcAdapter5() {
        super(R.layout.adapter_zhihu_comment6);
    }

    @Override
    protected void convert(BaseViewHolder helper, Findex1f5Bean3 item) {
        RelativeLayout ll1 = helper.getView(com.galdarix.cellarette.baselibrary.R.id.rl1);
        TextView bc_tv2 = helper.getView(R.id.bc_tv2);//内容
        ImageView imageView1 = helper.getView(R.id.iv111);//大图
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.rl1);
    }
}
