/*
 * Binds BjyyBeanYewu3 items into activity_search_tv10 rows. It reads the item's url field as a
 * state code that sets the text colour of tv0 and tv1 and the selected flag of ll1, then writes
 * the name. Taps on ll1 are reported as child clicks.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class QjdcAdapter43 extends BaseQuickAdapter<BjyyBeanYewu3,BaseViewHolder> {

    public QjdcAdapter43() {
        super(R.layout.activity_search_tv10);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout ll1 = helper.itemView.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        TextView tv0 = helper.itemView.findViewById(R.id.tv0);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        // url must be non-null, since equals is called on it. "2" marks the row selected, while
        // "1" and "0" leave it unselected with different colours. Any other value changes nothing,
        // so a recycled row keeps the colours and selection of the item it showed before.
        if (item.getUrl().equals("1")){
            tv0.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_222222));
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_222222));
            ll1.setSelected(false);
        }else if (item.getUrl().equals("2")){
            tv0.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF5467FF));
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FF5467FF));
            ll1.setSelected(true);
        }else if (item.getUrl().equals("0")){
            tv0.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FFCACACA));
            tv1.setTextColor(ContextCompat.getColor(mContext,R.color.skin_color_FFCACACA));
            ll1.setSelected(false);
        }
        tv0.setText(" "+item.getName());
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.ll1);
    }




}
