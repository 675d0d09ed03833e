/*
 * Binds WordBean items into adapter_zhihu_comment6 rows that show only the word text. The whole
 * row rl1 is a child click target, so taps reach the item-child click listener with that view id.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.WordBean;

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter5 extends BaseQuickAdapter<WordBean, BaseViewHolder> {
    public QjdcAdapter5() {
        super(R.layout.adapter_zhihu_comment6);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBean item) {
        RelativeLayout rl1= helper.itemView.findViewById(R.id.rl1);
        TextView tv1= helper.itemView.findViewById(R.id.tv1);
        ImageView iv1=helper.itemView.findViewById(R.id.iv1);

        tv1.setText(item.getWord());

        helper.addOnClickListener(R.id.rl1);
    }
}
