/*
 * Binds StudyBean1 items to list rows, showing the name, a live-state badge, the time, the
 * teacher, two alternate labels and a divider. The constructor's mode sets the divider rule, and
 * pos12 marks one selected row. setPos12 redraws every row. Taps on three child views go to the
 * adapter's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter;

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
     * pos11 holds the divider mode: 2 hides the divider on every row and 1 hides it only on the
     * last row. Any other value leaves the divider untouched, so a recycled row keeps its previous
     * state.
     */
    private   int pos11;
    /**
     * pos12 defaults to -1, which matches no row because layout positions start at 0.
     */
    private int pos12 = -1;

    public int getPos12() {
        return pos12;
    }

    public void setPos12(int pos) {
        this.pos12 = pos;
        // A full rebind is needed so the previously selected row also loses its mark.
        notifyDataSetChanged();
    }
    public StudyAdapter1(int layoutResId2, int mode) {
        super(layoutResId2);
        this.pos11 = mode;
    }


    @Override
    protected void convert(BaseViewHolder helper, StudyBean1 item) {
        RelativeLayout rl1=helper.itemView.findViewById(R.id.ll1);
        TextView tv1=helper.itemView.findViewById(R.id.tv1);
        TextView tv2=helper.itemView.findViewById(R.id.tv2);
        TextView tv3=helper.itemView.findViewById(R.id.tv3);//直播状态
        TextView tv4=helper.itemView.findViewById(R.id.tv4);//时间
        TextView tv5=helper.itemView.findViewById(R.id.tv5);//老师
        TextView tv_1=helper.itemView.findViewById(R.id.tv_1);
        TextView tv_2=helper.itemView.findViewById(R.id.tv_2);
        View view133 = helper.itemView.findViewById(R.id.view133);

        if (pos11 == 2) {
            view133.setVisibility(View.GONE);
        } else if (pos11 == 1) {
            // With 5 items, only the row at layout position 4 hides the divider.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                view133.setVisibility(View.GONE);
            } else {
                view133.setVisibility(View.VISIBLE);

            }
        }
        tv1.setText(item.getName());
        // Handled states are "0", "5", "1", "4" and "2". Any other value clears the text and
        // background, so a recycled view does not keep them.
        if(item.getLiveState().equals("0")){
            tv3.setText("未开课");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFAFB3BF));
            tv3.setBackgroundResource(R.drawable.bg_tiku354);
        }else if(item.getLiveState().equals("5")){
            tv3.setText("未上课");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFAFB3BF));
            tv3.setBackgroundResource(R.drawable.bg_tiku354);
        }else if(item.getLiveState().equals("1")){
            tv3.setText("直播中");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
            tv3.setBackgroundResource(R.drawable.bg_tiku352);
        }else if(item.getLiveState().equals("4")){
            tv3.setText("观看回放");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
            tv3.setBackgroundResource(R.drawable.bg_tiku352);
        }else if(item.getLiveState().equals("2")){
            tv3.setText("回放生成中");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF7800));
            tv3.setBackgroundResource(R.drawable.bg_tiku353);
        }else {
            tv3.setText("");
            tv3.setBackgroundResource(0);
        }
        tv4.setText(item.getLiveTime());
        tv5.setText(item.getTeacher());

        // getChargeType must be non-null, since equals is called on it; "1" shows tv_1 and any
        // other value shows tv_2.
        if(item.getChargeType().equals("1")){
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.GONE);
        }else {
            tv_2.setVisibility(View.VISIBLE);
            tv_1.setVisibility(View.GONE);
        }

        // This check runs after the charge-type step and sets the same two views. With
        // setPos12(2), row 2 shows tv_1 and every other row shows tv_2.
        if (getPos12() == helper.getLayoutPosition()) {
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.GONE);
        } else {
            tv_2.setVisibility(View.VISIBLE);
            tv_1.setVisibility(View.GONE);
        }

        // Taps on ll1, tv2 and tv_2 reach the adapter's child-click listener; tv_1 is not
        // registered.
        helper.addOnClickListener(R.id.ll1);
        helper.addOnClickListener(R.id.tv2);
        helper.addOnClickListener(R.id.tv_2);
    }
}
