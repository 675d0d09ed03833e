/*
 * Binds FtkBean6 words into adapter_zhihu_comment8 rows. Each row shows the word, a result badge
 * derived from the listen answer, and one of two icons chosen by the ccState flag. Both the row
 * area rlcv1 and the icon ivcv1 are click targets, so one listener must branch on the view id.
 * currentpos is only stored for callers; convert never reads it.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.FtkBean6;

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter3 extends BaseQuickAdapter<FtkBean6, BaseViewHolder> {

    /**
     * Starts at -1, meaning no position has been recorded. Setting it triggers no redraw.
     */
    private int currentpos=-1;
    public int getCurrentpos() {
        return currentpos;
    }

    public void setCurrentpos(int currentpos) {
        this.currentpos = currentpos;
    }

    public QjdcAdapter3() {
        super(R.layout.adapter_zhihu_comment8);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtkBean6 item) {
        RelativeLayout rlcv1= helper.itemView.findViewById(R.id.rlcv1);
        TextView tvcv1 = helper.itemView.findViewById(R.id.tvcv1);
        TextView tvcv2 = helper.itemView.findViewById(R.id.tvcv2);
        ImageView ivcv1 = helper.itemView.findViewById(R.id.ivcv1);
        tvcv1.setText(item.getWord());

        // A non-empty answer makes the badge visible. "1" gets the correct style, "2" the wrong
        // style, and any other value the neutral not-entered style.
        if(!TextUtils.isEmpty(item.getListenAnswer())){
            tvcv2.setVisibility(View.VISIBLE);
            if(item.getListenAnswer().equals("1")){
                tvcv2.setText("正确");
                tvcv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF37C200));
                tvcv2.setBackgroundResource(R.drawable.bg_tiku471);
            }else if(item.getListenAnswer().equals("2")){
                tvcv2.setText("错误");
                tvcv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF3B00));
                tvcv2.setBackgroundResource(R.drawable.bg_tiku48);
            }else {
                tvcv2.setText("未输入");
                tvcv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF8D95A1));
                tvcv2.setBackgroundResource(R.drawable.bg_tiku47);
            }
        }else{
            // Besides hiding the badge, this resets its text, color and background to the neutral
            // style, so a recycled row carries none of the previous item's result.
            tvcv2.setText("");
            tvcv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF8D95A1));
            tvcv2.setBackgroundResource(R.drawable.bg_tiku47);
            tvcv2.setVisibility(View.GONE);
        }
        // equals is called on ccState directly, so ccState must be non-null. "0" picks
        // icon_qjdc58; every other value picks icon_qjdc59.
        if(item.getCcState().equals("0")){
            ivcv1.setImageResource(R.mipmap.icon_qjdc58);
        }else {
            ivcv1.setImageResource(R.mipmap.icon_qjdc59);
        }

        helper.addOnClickListener(R.id.rlcv1);
        helper.addOnClickListener(R.id.ivcv1);
    }
}
