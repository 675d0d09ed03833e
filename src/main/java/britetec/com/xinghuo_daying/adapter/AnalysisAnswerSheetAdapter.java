/*
 * Colours the numbered cells of an answer sheet by each question's answer status. The list library
 * calls createBaseViewHolder to build a MyViewHolder for each cell view, and calls convert to bind
 * one question to it. convert takes the label from the holder's position, not from the question,
 * so the cell order alone sets the numbers.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;
import britetec.com.xinghuo_daying.widget.MyViewHolder;

public class AnalysisAnswerSheetAdapter extends BaseQuickAdapter <HearingsExerciseBean.HearingsExerciseQuestionListBean, MyViewHolder>{
    /**
     * Used only to resolve the circle drawables in convert.
     */
    private  Context mContext;
    public AnalysisAnswerSheetAdapter(Context context, int layoutResId, List<HearingsExerciseBean.HearingsExerciseQuestionListBean> data) {
        super(layoutResId, data);
        mContext=context;
    }


    @Override
    protected MyViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected void convert(MyViewHolder myViewHolder, HearingsExerciseBean.HearingsExerciseQuestionListBean questionListBean) {
        // The position is zero-based. The label adds one before concatenating, so position 0 gives
        // 0 + 1 = 1 and then the text "1".
        int position = myViewHolder.getAdapterPosition();
        // Status 1 gets the circlebule shape and status 2 the circlered shape, both with white
        // text. Any other value, such as 0, falls to the circlekong shape with black text.
        if (questionListBean.getOptAnswerStatus()==1) {
            myViewHolder.setText(R.id.tv_option, position + 1 + "");
            TextView tihao = (TextView) myViewHolder.getView(R.id.tv_option);
            tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_tv_circlebule));
            tihao.setTextColor(Color.parseColor("#ffffff"));
        } else if (questionListBean.getOptAnswerStatus()==2) {
            myViewHolder.setText(R.id.tv_option, position + 1 + "");
            TextView tihao = (TextView) myViewHolder.getView(R.id.tv_option);
            tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_tv_circlered));
            tihao.setTextColor(Color.parseColor("#ffffff"));
        } else {
            myViewHolder.setText(R.id.tv_option, position + 1 + "");
            TextView tihao = (TextView) myViewHolder.getView(R.id.tv_option);
            tihao.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_tv_circlekong));
            tihao.setTextColor(Color.parseColor("#000000"));
        }

    }
}
