/*
 * Shows a list of BjyyBeanYewu11 entries by name and keeps one row styled as selected. The host
 * calls setEnable with a clicked position, which rewrites every item's enable flag and redraws the
 * list. convert then styles each row from that flag. Taps on ll1 reach the host through the
 * adapter's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.renwu1;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

import britetec.com.xinghuo_daying2.R;

public class RwF1Adapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {//Generic parameter 1:adapter bean类型

    public RwF1Adapter1() {
        super(R.layout.fragment_rw_c1_item1);//Item布局（一般会写成super(布局id, 数据源)）
    }

    /**
     * Sets the flag only on index po and clears it on all others. A po outside 0..size-1, such as
     * -1, leaves no item selected. A full notifyDataSetChanged is used because both the old and
     * the new selected rows change.
     */
    public void setEnable(int po) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == po) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {
        View allName = helper.itemView;//获取整个item的view
        RelativeLayout ll1 = (RelativeLayout) allName.findViewById(R.id.ll1);//具体到对应模块布局的id和类型
        TextView tv1 = (TextView) allName.findViewById(R.id.tv1);//具体到对应模块布局的id和类型
        View view1 = allName.findViewById(R.id.view1);//具体到对应模块布局的id和类型

        tv1.setText(item.getName());
        int dp8 = ConvertUtils.dp2px(8);

        // A selected row shows view1 and uses blue text with style text_style123. Any other row
        // hides view1 with GONE and uses the dark colour with text_style1231.
        if (item.isEnable()) {
            view1.setVisibility(View.VISIBLE);
            tv1.setTextColor(Color.parseColor("#FF0066FF"));
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123);
        } else {
            view1.setVisibility(View.GONE);
            tv1.setTextColor(Color.parseColor("#FF242932"));
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231);
        }
        // Registers ll1 so that its clicks come back to the host with the row position.
        helper.addOnClickListener(R.id.ll1);//同类型的单击事件id
    }
}
