/*
 * Shows each FqjdcMyBean1 as a list row with its word. The row shows the creation date only when
 * the adapter was built with the "我的消息" mode string. Taps on rl1 go to the adapter's child-click
 * listener.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;

import britetec.com.xinghuo_daying2.R;

public class QjdcComAdapter1 extends BaseQuickAdapter<FqjdcMyBean1, BaseViewHolder> {

    /**
     * Mode string fixed at construction and compared on every bind; it must be non-null, since
     * equals is called on it directly.
     */
    private String which;

    public QjdcComAdapter1(int layoutResId, String which) {
        super(layoutResId);
        this.which = which;
    }

    @Override
    protected void convert(BaseViewHolder helper, FqjdcMyBean1 item) {

        RelativeLayout rl1 = helper.itemView.findViewById(R.id.rl1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv11 = helper.itemView.findViewById(R.id.tv11);
        ImageView iv1 = helper.itemView.findViewById(R.id.iv1);

        tv1.setText(item.getWord());//单词
        if (which.equals("我的消息")) {//我的消息

            tv11.setVisibility(View.VISIBLE);
            tv11.setText(item.getCreateDate());//时间
        } else {
            // Rows are recycled, so the text is cleared as well as hidden; this stops a date from
            // an earlier bind from surviving.
            tv11.setVisibility(View.GONE);
            tv11.setText("");//时间
        }
        helper.addOnClickListener(R.id.rl1);
    }
}
