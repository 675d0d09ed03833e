/*
 * Binds each BjyyBeanYewu3 into an adapter_zhihu_comment5 row. The row shows the item's name and
 * picks the iv444 icon from the item's enabled flag, and taps on rl1 are passed to the adapter's
 * child-click listener.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class CommonAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {
    public CommonAdapter1() {
        super(R.layout.adapter_zhihu_comment5);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rl1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.rl1);
        TextView tv181 = helper.itemView.findViewById(R.id.tv181);
        ImageView iv444 = helper.itemView.findViewById(R.id.iv444);
        ImageView iv445 = helper.itemView.findViewById(R.id.iv445);
        tv181.setText(item.getName());
        // A disabled item shows icon_qjdc13 and an enabled item shows icon_qjdc14. Both branches
        // set the image, so a recycled row never keeps the icon of its previous item.
        if(!item.isEnable()){
            iv444.setImageResource(R.mipmap.icon_qjdc13);
        }else{
            iv444.setImageResource(R.mipmap.icon_qjdc14);
        }
        // Registering rl1 sends its taps to the adapter's OnItemChildClickListener, not to the
        // item click listener.
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.rl1);
    }
}
