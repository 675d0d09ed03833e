/*
 * Binds a type-200 lesson row: the name, a status badge chosen from the lesson's live-state code,
 * the live time and the teacher. The whole row container ll1333 is registered as a child-click
 * target, and the fragment's click handler checks for that id before opening the video.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3.rili;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.example.libxhnet.oldapi.bean.StudyBean1;

import britetec.com.xinghuo_daying2.R;

public class Rilistyle2Provider extends BaseItemProvider<RilistyleBean1, BaseViewHolder> {
    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.activity_rili_style2;
    }

    @Override
    public void convert(BaseViewHolder helper, RilistyleBean1 data, int position) {
        RelativeLayout ll1333 = helper.itemView.findViewById(R.id.ll1333);
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView tv2= helper.itemView.findViewById(R.id.tv2);
        TextView tv3 = helper.itemView.findViewById(R.id.tv3);
        TextView tv4 = helper.itemView.findViewById(R.id.tv4);
        TextView tv5 = helper.itemView.findViewById(R.id.tv5);
        TextView tv_1 = helper.itemView.findViewById(R.id.tv_1);
        TextView tv_2 = helper.itemView.findViewById(R.id.tv_2);
        View view133 = helper.itemView.findViewById(R.id.view133);

        // The live state must be non-null here, since each branch calls equals on it.
        StudyBean1 bbb = data.getmBean();
        tv1.setText(bbb.getName());

        // State codes: 0 and 5 get a grey badge, 1 and 4 blue, 2 orange. Any other code clears
        // the text and background of tv3 in this binding.
        if (bbb.getLiveState().equals("0")) {
            tv3.setText("未开课");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFAFB3BF));
            tv3.setBackgroundResource(R.drawable.bg_tiku354);

        } else if (bbb.getLiveState().equals("5")) {
            tv3.setText("未上课");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFAFB3BF));
            tv3.setBackgroundResource(R.drawable.bg_tiku354);


        } else if (bbb.getLiveState().equals("1")) {
            tv3.setText("直播中");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
            tv3.setBackgroundResource(R.drawable.bg_tiku352);


        } else if (bbb.getLiveState().equals("4")) {
            tv3.setText("观看回放");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FF008AFF));
            tv3.setBackgroundResource(R.drawable.bg_tiku352);


        } else if (bbb.getLiveState().equals("2")) {
            tv3.setText("回放生成中");
            tv3.setTextColor(ContextCompat.getColor(mContext, R.color.skin_color_FFFF7800));
            tv3.setBackgroundResource(R.drawable.bg_tiku353);

        } else {
            tv3.setText("");
            // Resource 0 removes the background drawable.
            tv3.setBackgroundResource(0);
        }
        tv4.setText(bbb.getLiveTime());
        tv5.setText(bbb.getTeacher());
        // The fragment's child-click handler acts only on this id.
        helper.addOnClickListener(R.id.ll1333);

    }

}
