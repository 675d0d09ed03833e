/*
 * Shows the worked answer for one question: its text, its written analysis, the correct option
 * beside the user's chosen option, and the option list in a layout chosen by reading type.
 * newInstance packs the question and the type into the arguments, and onCreate reads them back
 * into fields. initView then uses those fields without null checks, so onCreate must already have
 * run. setAnswer fills the two answer views by scanning the options.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.analysis;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentAnalysisOptionBinding;
import britetec.com.xinghuo_daying.model.OptionBean;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter.ReadingMatchingAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter.ReadingReadAdapter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.adapter.ReadingWordsAdapter;

/**
 * 解析选择题的Fragment
 */

public class AnalysisOptionFragment extends DataBindingFragment<FragmentAnalysisOptionBinding> {
    private RecyclerView.Adapter mReadingAdapter;
    private String mReadingType;
    private QuestionBean mQuestionBean;
    /**
     * The system rebuilds fragments through their no-argument constructor, so the question and
     * type travel in the arguments Bundle under the same keys that onCreate reads back.
     */
    public static AnalysisOptionFragment newInstance(QuestionBean questionBean, String readingType) {
        AnalysisOptionFragment fragment = new AnalysisOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionBean", questionBean);
        bundle.putString("readingType", readingType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analysis_option;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only if the fragment was made without newInstance; both fields
        // then stay null.
        if (getArguments() != null){
            mReadingType = getArguments().getString("readingType");
            mQuestionBean = getArguments().getParcelable("questionBean");
        }
    }

    /**
     * Loops over every option, sending the name of an option with isAnswer 1 to the right-answer
     * view and one with isSelect 1 to the user-answer view. If several options match, the last one
     * in the list wins. When no option is selected, the user answer shows the not-done text.
     * optionList must be non-null; initView checks that before calling.
     */
    public void setAnswer(){
        boolean hasUserAnswer = false;
        for (int i = 0; i < mQuestionBean.optionList.size(); i++) {
            OptionBean option = mQuestionBean.optionList.get(i);
            if (option.isAnswer == 1){
                mViewBinding.tvRightAnswer.setText(option.name);
            }
            if (option.isSelect == 1){
                mViewBinding.tvUserAnswer.setText(option.name);
                hasUserAnswer = true;
            }
        }
        if (!hasUserAnswer){
            mViewBinding.tvUserAnswer.setText("未做");
        }
    }

    @Override
    public void initView() {
        // A question with empty content hides its title rather than showing a blank line.
        if (!TextUtils.isEmpty(mQuestionBean.content)){
            mViewBinding.tvTitle.setText(mQuestionBean.content);
        }else {
            mViewBinding.tvTitle.setVisibility(View.GONE);
        }
        // The analysis label appears only when there is text. Otherwise the detail is set to empty
        // text so nothing is left showing under a hidden label.
        if (!TextUtils.isEmpty(mQuestionBean.analysis)){
            mViewBinding.tvAnalysis.setVisibility(View.VISIBLE);
            mViewBinding.tvAnalysisDetail.setText(mQuestionBean.analysis);
        }else {
            mViewBinding.tvAnalysis.setVisibility(View.GONE);
            mViewBinding.tvAnalysisDetail.setText("");
        }
        if (mQuestionBean.optionList != null) {
            setAnswer();
        }
        // Type "1" puts the options in two columns, type "2" in five, and any other value in a
        // single vertical list. Each branch passes the same option list and a true flag to its
        // adapter.
        if (mReadingType.equals("1")){
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            mViewBinding.rvOption.setLayoutManager(layoutManager);
            mReadingAdapter = new ReadingWordsAdapter(R.layout.item_reading_words, mQuestionBean.optionList,true);
            mViewBinding.rvOption.setAdapter(mReadingAdapter);
        }else if (mReadingType.equals("2")){
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            mViewBinding.rvOption.setLayoutManager(layoutManager);
            mReadingAdapter = new ReadingMatchingAdapter(R.layout.item_reading_infomation, mQuestionBean.optionList,true);
            mViewBinding.rvOption.setAdapter(mReadingAdapter);
        }else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mViewBinding.rvOption.setLayoutManager(layoutManager);
            mReadingAdapter = new ReadingReadAdapter(R.layout.item_reading_read, mQuestionBean.optionList,true);
            mViewBinding.rvOption.setAdapter(mReadingAdapter);
        }
    }

}
