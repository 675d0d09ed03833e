/*
 * Shows each AnswerBean as a cell with its question number and recorded answer, and reports taps
 * on the answer text through the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.AnswerBean;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class QuestionGridAdapter extends BaseQuickAdapter<AnswerBean, DataBindingViewHolder> {


    public QuestionGridAdapter(List<AnswerBean> data) {
        super(R.layout.item_question_num, data);
    }


    @Override
    protected void convert(DataBindingViewHolder helper, AnswerBean item) {

        TextView tvQuestionNum = helper.getView(R.id.tv_questionNum);
        TextView tvAnswer = helper.getView(R.id.tv_answer);

        helper.addOnClickListener(R.id.tv_answer);
        tvQuestionNum.setText(String.valueOf(item.getNo()));
        // With no answer the cell shows the placeholder "录题" in grey (0xFF7F7F7F), otherwise the
        // answer in opaque black; both text and colour are set on every bind so recycled cells
        // don't keep stale values.
        tvAnswer.setText(TextUtils.isEmpty(item.getmAnswer()) ? "录题" : item.getmAnswer());
        tvAnswer.setTextColor(TextUtils.isEmpty(item.getmAnswer()) ? 0XFF7F7F7F : 0XFF000000);

    }
}
