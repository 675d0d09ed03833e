/*
 * Binds coupon rows: face value, threshold text, name, and a receive button styled by whether the
 * coupon is already owned. One row index can be forced to look claimed after a successful
 * exchange.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.news1;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.CommonData2;

import britetec.com.xinghuo_daying.R;

public class Lessonf11Adapter1 extends BaseQuickAdapter<CommonData2, BaseViewHolder> {
    /**
     * -1 matches no row, since layout positions start at 0.
     */
    private int currentPos = -1;
    public Lessonf11Adapter1( int layoutResId) {
        super(layoutResId);
    }

    public int getCurrentPos() {
        return currentPos;
    }

    /**
     * Refreshes only the new row. An earlier marked row is drawn from its isOwn value the next
     * time it is bound.
     */
    public void setCurrentPos(int pos) {
        currentPos = pos;
        notifyItemChanged(currentPos);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommonData2 item) {
        TextView tv_libao_price = helper.itemView.findViewById(R.id.tv_libao_price);
        TextView tvLibaoDetail = helper.itemView.findViewById(R.id.tv_libao_detail);
        TextView tv_libao_name1 = helper.itemView.findViewById(R.id.tv_libao_name1);
        TextView tv_libao_receive = helper.itemView.findViewById(R.id.btn_receive);
        tv_libao_price.setText(item.getFacevalue());
        // The threshold must be an integer string or parseInt throws NumberFormatException. 0
        // gives the no-threshold text, and "100" gives '满100可用'.
        int limitAmount = Integer.parseInt(item.getOrderAmountLimit());
        if (limitAmount == 0) {
            tvLibaoDetail.setText("无门槛优惠券");
        } else {
            tvLibaoDetail.setText("满" + item.getOrderAmountLimit() + "可用");
        }

        tv_libao_name1.setText(item.getName());

        // isOwn '0' means unclaimed and gives an enabled '立即领取' button. Any other value greys out
        // and disables the button.
        if (item.isOwn().equals("0")) {
            tv_libao_receive.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FFFFFF));
            tv_libao_receive.setBackgroundResource(R.drawable.shape_12_ff17172);
            tv_libao_receive.setText("立即领取");
            tv_libao_receive.setEnabled(true);
        } else {
            tv_libao_receive.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FFC4CBDE));
            tv_libao_receive.setBackgroundResource(R.drawable.shape_12_ff17173);
            tv_libao_receive.setText("已领取");
            tv_libao_receive.setEnabled(false);
        }

        // The marked row takes only the claimed colour, background and text. The enabled state set
        // above is kept.
        if(getCurrentPos()==helper.getLayoutPosition()){
            tv_libao_receive.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FFC4CBDE));
            tv_libao_receive.setBackgroundResource(R.drawable.shape_12_ff17173);
            tv_libao_receive.setText("已领取");
        }
        // Forwards taps on btn_receive to the fragment's OnItemChildClickListener.
        helper.addOnClickListener(R.id.btn_receive);
    }

}
