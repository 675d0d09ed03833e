/*
 * Binds StudyN1 rows that show a title, the same txt2 text in two views and a BubbleProgressBar2
 * value. The row's background and the view viewd1 are chosen from where the row sits in the list,
 * so first, middle, last and single rows each get their own drawable.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.StudyN1;
import com.pelvivel.appcommon.widgets.BubbleProgressBar2;

import britetec.com.xinghuo_daying2.R;

public class SF3Adapter2 extends BaseQuickAdapter<StudyN1, BaseViewHolder> {
    public SF3Adapter2() {
        super(R.layout.fragment_study512_item31);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyN1 n) {
        RelativeLayout r = helper.itemView.findViewById(R.id.rl918);
        RelativeLayout r1 = helper.itemView.findViewById(R.id.rl273);
        TextView tv = helper.itemView.findViewById(R.id.tv359);
        TextView tv1 = helper.itemView.findViewById(R.id.tva38);
        TextView tv2 = helper.itemView.findViewById(R.id.tva382);
        BubbleProgressBar2 p = helper.itemView.findViewById(R.id.bpb1);
        LinearLayout l = helper.itemView.findViewById(R.id.lle1);
        View v = helper.itemView.findViewById(R.id.viewd1);
        tv.setText(n.getTxt1());
        r1.setVisibility(View.VISIBLE);
        tv1.setText(n.getTxt2());
        tv2.setText(n.getTxt2());
        // txt3 is parsed as a decimal int, so it must hold digits only; otherwise parseInt throws
        // NumberFormatException and binding fails.
        p.setProgress(Integer.parseInt(n.getTxt3()));
        // The single-row case is tested first, since a lone row is both first and last; e.g. three
        // rows give bg_bk13, bg_bk15, bg_bk14, with viewd1 hidden only on the last.
        if (getData().size() > 0) {
            if (getData().size() == 1) {
                l.setBackgroundResource(R.drawable.bg_bk12);
                v.setVisibility(View.GONE);
            } else if (helper.getLayoutPosition() == 0) {
                l.setBackgroundResource(R.drawable.bg_bk13);
                v.setVisibility(View.VISIBLE);
            } else if (helper.getLayoutPosition() == getData().size() - 1) {
                l.setBackgroundResource(R.drawable.bg_bk14);
                v.setVisibility(View.GONE);
            } else {
                l.setBackgroundResource(R.drawable.bg_bk15);
                v.setVisibility(View.VISIBLE);
            }
        }
        helper.addOnClickListener(R.id.rl918);
    }
}
