/*
 * Renders one answer option per BjyyBeanYewu3 row, with a letter label from getId and the option
 * text from getName, both coloured by a state code read from getUrl. QjdcbcAct1F3 rewrites every
 * row's code when an option is tapped and then calls notifyDataSetChanged, so convert repaints all
 * rows from their current codes.
 */
package britetec.com.xinghuo_daying.qiaojidanci.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import britetec.com.xinghuo_daying.R;

public class QjdcbcAdapter1 extends BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder> {

    public QjdcbcAdapter1() {
        super(R.layout.activity_search_tv12);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu3 item) {
        LinearLayout ll1 = helper.getView(com.galdarix.cellarette.baselibrary.R.id.rl1);
        TextView bc_tv2 = helper.getView(R.id.bc_tv2);//标记
        TextView bc_tv3 = helper.getView(R.id.bc_tv3);//内容
        // The three checks are independent: "1" gives a grey label with dark text, "2" makes both
        // green, "3" makes both red. Any other code sets no colour, so a recycled view keeps the
        // colours it was last given. getUrl must not return null, or equals throws
        // NullPointerException.
        if (item.getUrl().equals("1")) {//默认，非选中状态,既不是正确  也不是错误
            bc_tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFC4CBDE));
            bc_tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF222222));
        }
        if (item.getUrl().equals("2")) {//当前选中正确，其余选择为未选中
            bc_tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF37C200));
            bc_tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF37C200));
        }
        if (item.getUrl().equals("3")) {//当前选中错误，其余选择正确
            bc_tv2.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF2E00));
            bc_tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF2E00));
        }
        bc_tv2.setText(item.getId());//标记
        bc_tv3.setText(item.getName());//内容
        // Registering rl1 as a clickable child routes a tap on the whole option row to the
        // adapter's OnItemChildClickListener, where QjdcbcAct1F3 recomputes the state codes.
        helper.addOnClickListener(com.galdarix.cellarette.baselibrary.R.id.rl1);
    }
}
