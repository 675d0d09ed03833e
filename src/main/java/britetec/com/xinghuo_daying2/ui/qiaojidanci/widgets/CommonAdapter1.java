/*
 * Binds BjyyBeanYewu3 items into rows of adapter_zhihu_comment5, showing each item's name and one
 * of two icons depending on whether the item is enabled.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying2.R;

public class CommonAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public CommonAdapter1(){
        super(R.layout.adapter_zhihu_comment5);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        ImageView imageViewR = helper.itemView.findViewById(R.id.iv14);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        iv1.setVisibility(View.GONE);
        tv1.setText(item.getName());
        // Both branches set the icon, so a recycled row never keeps the previous item's image.
        if (!item.isEnable()) {
            imageViewR.setImageResource(R.mipmap.icon_qjdc13);
        } else {
            imageViewR.setImageResource(R.mipmap.icon_qjdc14);
        }
        // Clicks on rl1 reach the owner's item-child click listener rather than the plain item
        // click listener.
        helper.addOnClickListener(R.id.rl1);

    }
}
