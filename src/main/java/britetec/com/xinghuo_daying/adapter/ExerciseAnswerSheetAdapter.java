/*
 * Draws the answer sheet as one numbered circle per question, where position 0 shows '1'. Answered
 * questions, those with a non-empty optAnswer, get white text on a blue circle. Unanswered ones
 * get the label's original text colours on a grey circle. createBaseViewHolder saves those
 * original colours in the label's tag, so convert can restore them after a recycled cell was shown
 * as answered.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.widget.MyViewHolder;

public class ExerciseAnswerSheetAdapter extends BaseQuickAdapter<HearingsExerciseBean.HearingsExerciseQuestionListBean,MyViewHolder> {
    public ExerciseAnswerSheetAdapter(int layoutResId, List<HearingsExerciseBean.HearingsExerciseQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected MyViewHolder createBaseViewHolder(View view) {
        TextView wave = (TextView) view.findViewById(R.id.tv_wave);
        if (wave != null) {
            // The colours are saved before any binding changes them; this saved list is the only
            // way back to the layout's own colour.
            wave.setTag(wave.getTextColors());
        }
        return new MyViewHolder(view);
    }

    @Override
    protected void convert(MyViewHolder helper, HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean) {
        // Both branches set the number, since a recycled cell still shows the number of its
        // previous question.
        int position = helper.getAdapterPosition();
        if(!TextUtils.isEmpty(questionListBean.getOptAnswer()))
        {
            helper.setText(R.id.tv_wave,""+(position+1));
            TextView tihao = helper.getView(R.id.tv_wave);
            tihao.setTextColor(Color.WHITE);
            tihao.setBackgroundResource(R.mipmap.circle_blue_bg);
        } else {
            helper.setText(R.id.tv_wave,""+(position+1));
            TextView tihao = helper.getView(R.id.tv_wave);
            tihao.setTextColor((ColorStateList) tihao.getTag());
            tihao.setBackgroundResource(R.mipmap.circle_gray_bg);
        }
    }
}
