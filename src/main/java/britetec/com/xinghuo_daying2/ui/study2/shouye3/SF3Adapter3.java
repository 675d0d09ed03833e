/*
 * Lays out StudyN1 rows from fragment_study512_item61 without writing any item field into them.
 * convert only decides whether the view ve1 is shown and makes rla12 report clicks to the
 * adapter's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.StudyN1;
import com.pelvivel.appcommon.widgets.IndicatorProgressBar2;

import britetec.com.xinghuo_daying2.R;

public class SF3Adapter3 extends BaseQuickAdapter<StudyN1, BaseViewHolder> {
    public SF3Adapter3() {
        super(R.layout.fragment_study512_item61);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyN1 n) {
        RelativeLayout r = helper.itemView.findViewById(R.id.rla12);
        ImageView iv = helper.itemView.findViewById(R.id.iv43);
        TextView tv = helper.itemView.findViewById(R.id.tve1);
        TextView tv2 = helper.itemView.findViewById(R.id.tve4);
        IndicatorProgressBar2 p = helper.itemView.findViewById(R.id.pbe1);
        TextView tv3 = helper.itemView.findViewById(R.id.tve2);
        TextView tv4 = helper.itemView.findViewById(R.id.tve3);
        TextView tv5 = helper.itemView.findViewById(R.id.tve6);
        View v = helper.itemView.findViewById(R.id.ve1);
        // Position 0 is tested before the last index, so a one-row list shows ve1; with more rows
        // only the last hides it, e.g. three rows give shown, shown, hidden.
        if (helper.getLayoutPosition() == 0) {
            v.setVisibility(View.VISIBLE);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.rla12);
    }
}
