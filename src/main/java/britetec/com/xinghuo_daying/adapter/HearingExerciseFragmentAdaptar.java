/*
 * Shows the answer options of one listening-exercise question as rows, each with its prefix label
 * in a circle and its content text beside it. The option list sets the row count. The question
 * list, indexed by the number passed at construction, supplies the recorded answer id that decides
 * which row is highlighted: a filled blue circle with white text for the matching option, and an
 * empty circle with black text for the others. Both style branches set the background and the text
 * colour, so a recycled row does not keep an earlier highlight.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;

public class HearingExerciseFragmentAdaptar extends BaseAdapter {
    /**
     * One entry per row; getCount and getItem read from this list.
     */
    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean> exerciseOptionListBeanList;
    private List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionListBeen;

    private Context mContent;
    /**
     * Index of the current question in questionListBeen, read on every bind. It must be a valid
     * index, or getView throws. For example, with five questions and tihao 2, the third question's
     * answer drives the highlight.
     */
    private int tihao;
    private boolean isTag;

    /**
     * Leaves isTag at its default false.
     */
    public HearingExerciseFragmentAdaptar(Context mContent, List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean> optionListBeanList, List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionList, int jiti) {
        this.mContent = mContent;
        this.exerciseOptionListBeanList = optionListBeanList;
        this.questionListBeen = questionList;
        this.tihao = jiti;
    }

    public HearingExerciseFragmentAdaptar(Context mContent, List<HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean> optionListBeanList, List<HearingsExerciseBean.HearingsExerciseQuestionListBean> questionList, int jiti, boolean isTag) {
        this.mContent = mContent;
        this.exerciseOptionListBeanList = optionListBeanList;
        this.questionListBeen = questionList;
        this.tihao = jiti;
        this.isTag = isTag;
    }

    @Override
    public int getCount() {
        return exerciseOptionListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the position-returning getItem found elsewhere, this returns the option bean
        // itself.
        return exerciseOptionListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HearingSelectViewHolder hearingSelectViewHolder;
        if (convertView == null) {
            hearingSelectViewHolder = new HearingSelectViewHolder();
            // Passing the parent with attachToRoot false applies the row root's layout params
            // without attaching it, because the list widget attaches rows itself.
            convertView = LayoutInflater.from(mContent).inflate(R.layout.list_item_hearing_select, parent, false);
            hearingSelectViewHolder.tv_hearing_select = (TextView) convertView.findViewById(R.id.tv_hearing_select);
            hearingSelectViewHolder.tv_select_content = (TextView) convertView.findViewById(R.id.tv_select_content);
            convertView.setTag(hearingSelectViewHolder);
        } else {
            hearingSelectViewHolder = (HearingSelectViewHolder) convertView.getTag();
        }
        HearingsExerciseBean.HearingsExerciseQuestionListBean.ExerciseOptionListBean exerciseOptionListBean = exerciseOptionListBeanList.get(position);
        String id = exerciseOptionListBean.getId();
        String content = exerciseOptionListBean.getContent();
        String prefix = exerciseOptionListBean.getPrefix();
        hearingSelectViewHolder.tv_hearing_select.setText(prefix);
        hearingSelectViewHolder.tv_select_content.setText(content);
        // A question with a null answer shows every option as not chosen. A null option id
        // just counts as not chosen. Matching is exact string equality.
        String optAnswer = questionListBeen.get(tihao).getOptAnswer();
        if (optAnswer != null && optAnswer.equals(id)) {
            // Highlighted style. For example, if the answer is "12" and the option ids are "11",
            // "12" and "13", only the second row gets the blue circle and white text.
            hearingSelectViewHolder.tv_hearing_select.setBackgroundDrawable(mContent.getResources().getDrawable(R.drawable.shape_tv_circlebule));
            hearingSelectViewHolder.tv_hearing_select.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // Every non-matching row is explicitly reset, which clears any highlight left on a
            // recycled view.
            hearingSelectViewHolder.tv_hearing_select.setBackgroundDrawable(mContent.getResources().getDrawable(R.drawable.shape_tv_circlekong));
            hearingSelectViewHolder.tv_hearing_select.setTextColor(Color.parseColor("#000000"));
        }


        return convertView;
    }


    /**
     * Holds the prefix and content views so they are looked up once per inflated row.
     */
    class HearingSelectViewHolder {
        private TextView tv_hearing_select, tv_select_content;
    }
}
