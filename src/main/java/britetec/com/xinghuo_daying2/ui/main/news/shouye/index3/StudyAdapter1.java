/*
 * Renders one course row per StudyBean1 with a title, a live-state badge, a time, a teacher, a
 * divider and a pair of views, tv_1 and tv_2, that mark whether the row has been claimed. The
 * divider mode is fixed in the constructor. The hosting screen sets the claimed row through
 * setPos12, which rebinds every row. Taps on ll1, tv2 and tv_2 reach the adapter's child click
 * listener.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.oldapi.bean.StudyBean1;

import britetec.com.xinghuo_daying2.R;

public class StudyAdapter1 extends BaseQuickAdapter<StudyBean1, BaseViewHolder> {
    /**
     * The pos argument becomes the divider mode read in convert: 2 hides the divider on every row,
     * and 1 hides it only on the last row.
     */
    public StudyAdapter1(int layout, int pos) {
        super(layout);
        this.pos11 = pos;
    }

    public int getPos12() {
        return pos12;
    }

    // Marks the item at this position as claimed and refreshes the list
    public void setPos12(int pos2) {
        this.pos12 = pos2;
        notifyDataSetChanged();
    }

    /**
     * Divider mode fixed at construction; any value other than 1 or 2 leaves view133 as the layout
     * inflated it or as it was last bound.
     */
    private int pos11;
    /**
     * Layout position of the claimed row; -1 matches no position, so at first every row shows
     * tv_2.
     */
    private int pos12 = -1;


    @Override
    protected void convert(BaseViewHolder helper, StudyBean1 it) {
        RelativeLayout ll = helper.itemView.findViewById(R.id.ll1);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);
        TextView tv4 = helper.itemView.findViewById(R.id.tv4);
        TextView tv5 = helper.itemView.findViewById(R.id.tv5);

        TextView tv_1 = helper.itemView.findViewById(R.id.tv_1);
        TextView tv_2 = helper.itemView.findViewById(R.id.tv_2);
        View view133 = helper.itemView.findViewById(R.id.view133);
        if (pos11 == 2) {
            view133.setVisibility(View.GONE);
        } else if (pos11 == 1) {
            // With five items only layout position 4 loses its divider, so rows are separated
            // without a trailing line under the last one.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                view133.setVisibility(View.GONE);
            } else {
                view133.setVisibility(View.VISIBLE);
            }
        }

        tv1.setText(it.getName());
        // An unlisted state clears tv3, so a recycled view does not keep its previous label and
        // background.
        if (it.getLiveState().equals("0")) {
            tv3.setText("未开课");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFAFB3BF));
            tv3.setBackgroundResource(R.drawable.bg_tiku354);
        } else if (it.getLiveState().equals("5")) {
            tv3.setText("未上课");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFAFB3BF));
            tv3.setBackgroundResource(R.drawable.bg_tiku354);
        } else if (it.getLiveState().equals("1")) {
            tv3.setText("直播中");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
            tv3.setBackgroundResource(R.drawable.bg_tiku352);
        } else if (it.getLiveState().equals("4")) {
            tv3.setText("观看回放");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
            tv3.setBackgroundResource(R.drawable.bg_tiku352);
        } else if (it.getLiveState().equals("2")) {
            tv3.setText("回放生成中");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF7800));
            tv3.setBackgroundResource(R.drawable.bg_tiku353);
        } else {
            tv3.setText("");
            tv3.setBackgroundResource(0);
        }

        tv4.setText(it.getLiveTime());
        tv5.setText(it.getTeacher());

        if (it.getChargeType().equals("1")) {
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.GONE);
        } else {
            tv_2.setVisibility(View.VISIBLE);
            tv_1.setVisibility(View.GONE);
        }

        // Only the row at pos12 shows tv_1 and every other row shows tv_2. After setPos12(3), row
        // 3 switches to tv_1, and a row marked earlier goes back to tv_2 on the rebind.
        if (getPos12() == helper.getLayoutPosition()) {
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.GONE);
        } else {
            tv_2.setVisibility(View.VISIBLE);
            tv_1.setVisibility(View.GONE);
        }


        // Registering these IDs sends taps on them to the adapter's OnItemChildClickListener,
        // where the fragment tells them apart by view ID.
        helper.addOnClickListener(R.id.ll1);
        helper.addOnClickListener(R.id.tv2);
        helper.addOnClickListener(R.id.tv_2);
    }
}
