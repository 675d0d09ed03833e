/*
 * Binds BjyyBeanYewu3 entries into activity_search_tv10 rows. The url field carries a state code
 * that selects the text colors and the ll1 background, while name and img supply the two text
 * lines.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying2.R;

public class QjdcAdapter43 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public QjdcAdapter43() {
        super(R.layout.activity_search_tv10);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BjyyBeanYewu3 bean ) {

        LinearLayout ll1 = baseViewHolder.itemView.findViewById(R.id.ll1);
        TextView tv1     = baseViewHolder.itemView.findViewById(R.id.tv1);
        TextView tv2     = baseViewHolder.itemView.findViewById(R.id.tv2);


        // url must be non-null. "1" and "0" share the bg_tiku721 background and differ only in
        // text color; "2" has its own color and bg_tiku722. Any other value changes nothing here,
        // so a recycled row keeps the previous item's styling.
        if(bean.getUrl().equals("1")){
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF222222));
            ll1.setBackgroundResource(R.drawable.bg_tiku721);
        }else if(bean.getUrl().equals("2")){
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF5467FF));
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF5467FF));
            ll1.setBackgroundResource(R.drawable.bg_tiku722);
        }else if(bean.getUrl().equals("0")){
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFCACACA));
            tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFCACACA));
            ll1.setBackgroundResource(R.drawable.bg_tiku721);
        }


        // Both lines get a leading space; img is shown as text.
        tv1.setText(" "+bean.getName());
        tv2.setText(" "+bean.getImg());


        baseViewHolder.addOnClickListener(R.id.ll1);

    }
}
