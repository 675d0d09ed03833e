/*
 * Renders each item as a row showing its name, with the enabled item drawn as selected: indicator
 * view shown, opaque white text and one text style. Other rows hide the indicator and use
 * translucent white text with a second style. setEnable moves the selection, and taps on ll1 are
 * reported through the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.study2;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

import britetec.com.xinghuo_daying2.R;

public class ScjF1Adapter12 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {


    public ScjF1Adapter12() {
        super(R.layout.fragment_study_main2_item1);
    }

    /**
     * Clears the flag on every other item, so at most one item stays enabled; a position outside
     * the list leaves none enabled. The whole list is redrawn because any row may have changed.
     */
    public void setEnable(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == position) {
                getData().get(i).setEnable(true);
            } else {
                getData().get(i).setEnable(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 yewu) {
        RelativeLayout ll1 = helper.itemView.findViewById(R.id.ll1);
        RelativeLayout rl12 = helper.itemView.findViewById(R.id.rl12);

        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        View view1 = helper.itemView.findViewById(R.id.view1);


        tv1.setText(yewu.getName());
        if (yewu.isEnable()) {
            view1.setVisibility(View.VISIBLE);

            tv1.setTextColor(Color.parseColor("#FFFFFFFF"));
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style123);

        } else {
            view1.setVisibility(View.GONE);

            tv1.setTextColor(Color.parseColor("#B8FFFFFF"));
            tv1.setTextAppearance(com.pelvivel.appcommon.R.style.text_style1231);
        }


        helper.addOnClickListener(R.id.ll1);

    }
}
