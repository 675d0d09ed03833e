/*
 * Binds each BjyyBeanYewu3 to a row of R.layout.activity_search_tv12, coloring tv1 and tv2 from
 * the item's getImg_normal and getName values and the row's position. The row text is built from
 * getId, getImg and sometimes getUrl.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying2.R;

public class QjdcbcAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public QjdcbcAdapter1() {
        super(R.layout.activity_search_tv12);
    }

    @Override
    protected void convert(BaseViewHolder holder, BjyyBeanYewu3 wordsBean) {
        LinearLayout rl1=holder.itemView.findViewById(R.id.rl1);
        TextView tv1=holder.itemView.findViewById(R.id.tv1);
        TextView tv2=holder.itemView.findViewById(R.id.tv2);
        // An empty getImg_normal gives the default colors, and this is the only branch that
        // registers rl1 as a child-click target with the adapter.
        if (TextUtils.isEmpty(wordsBean.getImg_normal())){
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFC4CBDE));
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF222222));
            holder.addOnClickListener(R.id.rl1);
        }else {
            if (wordsBean.getName().equals("1")){
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF37C200));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF37C200));
            }else if (wordsBean.getName().equals("0") && holder.getLayoutPosition()==Integer.parseInt(wordsBean.getImg_normal())){
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF2E00));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF2E00));
            }else {
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFC4CBDE));
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF222222));
            }
        }
        tv1.setText(wordsBean.getId());
        // getUrl is appended only when getImg_normal is non-empty, so default rows show getImg
        // followed by a trailing space.
        tv2.setText(wordsBean.getImg()+" "+(TextUtils.isEmpty(wordsBean.getImg_normal())?"":wordsBean.getUrl()));
    }
}
