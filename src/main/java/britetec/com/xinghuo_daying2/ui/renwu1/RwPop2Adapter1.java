/*
 * Renders each CateBean1 as one grid cell for the category popup, styled from the bean's enable
 * flag. The popup calls setEnable with the tapped position so that exactly that cell shows as
 * selected. It listens for ll112 clicks through the child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.renwu1;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.CateBean1;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class RwPop2Adapter1 extends BaseQuickAdapter<CateBean1, BaseViewHolder> {//Generic parameter 1:adapter bean类型

    /**
     * Takes the item layout id and the data list; the list object becomes this adapter's data.
     */
    public RwPop2Adapter1(int pop_rw2_item1, List<CateBean1> mNavigationList) {
        super(pop_rw2_item1, mNavigationList);
    }

    /**
     * Sets true only at index po and false elsewhere, then redraws all cells. An out-of-range po
     * clears every selection.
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
    protected void convert(BaseViewHolder helper, CateBean1 item) {
        View allName = helper.itemView;//获取整个item的view
        LinearLayout ll112 = (LinearLayout) allName.findViewById(R.id.ll112);//具体到对应模块布局的id和类型
        TextView tv123 = (TextView) allName.findViewById(R.id.tv123);//具体到对应模块布局的id和类型

        tv123.setText(item.getCatalogName());

        // An unselected cell gets dark text, background bg_5467ff_r_26a1 and style text_style1231.
        // A selected cell gets blue text, bg_5467ff_r_25a1 and text_style123.
        if (!item.getEnable()) {
            tv123.setTextColor(Color.parseColor("#FF242932"));
            tv123.setBackgroundResource(R.drawable.bg_5467ff_r_26a1);
            tv123.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231);
        } else {
            tv123.setTextColor(Color.parseColor("#FF0066FF"));
            tv123.setBackgroundResource(R.drawable.bg_5467ff_r_25a1);
            tv123.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123);
        }
        // Registers the cell container so its clicks arrive with the cell position.
        helper.addOnClickListener(R.id.ll112);//同类型的单击事件id
    }
}
