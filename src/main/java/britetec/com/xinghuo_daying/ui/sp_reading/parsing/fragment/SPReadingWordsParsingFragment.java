/*
 * Shows an answered word question in review mode. The constructor reads the options and the user's
 * selected id. initView marks the correct option with state 1 and a wrong pick with -1, and fills
 * the right-answer and wrong-answer labels. It then shows the options through SPOptionAdapter in a
 * two-column grid. Options are marked before the adapter is created, so no extra refresh is
 * needed.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentSpreadingWordsBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

@SuppressLint("ValidFragment")
public class SPReadingWordsParsingFragment extends DataBindingFragment<FragmentSpreadingWordsBinding> {
    private SpecialQuestionItem questionItem;
    private List<SpecialOptions> optionsList;
    private String userOptionId;
    private SPOptionAdapter mAdapter;

    /**
     * The ValidFragment warning is suppressed because the question is passed in the constructor.
     */
    public SPReadingWordsParsingFragment(SpecialQuestionItem questionItem) {
        this.questionItem = questionItem;
        optionsList = questionItem.getOptionList();
        userOptionId = questionItem.getUserOptionId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spreading_words;
    }

    @Override
    public void initView() {
        mViewBinding.setIsPrasing(true);
        mViewBinding.setQuestion(questionItem);
        initOptions();
        mAdapter = new SPOptionAdapter(R.layout.item_sph_options, optionsList);
        mViewBinding.rvSprOptions.setLayoutManager(new GridLayoutManager(mContext, 2));
        mViewBinding.rvSprOptions.setAdapter(mAdapter);
    }

    /**
     * If the user picked the correct option, it keeps state 1 and its name also fills the
     * wrong-answer label.
     */
    private void initOptions() {
        for(SpecialOptions option : optionsList){
            if (option.getIsAnswer() == 1) {
                option.setState(1);
                mViewBinding.setRightAnswer(option.getName());
            } else if (option.getId().equals(userOptionId)) {
                option.setState(-1);
            }
            // An unanswered question shows "未做". Otherwise the name of the option whose id equals
            // the user's pick is shown.
            if (TextUtils.isEmpty(userOptionId)) {
                mViewBinding.setWrongAnswer("未做");
            } else {
                if (option.getId().equals(userOptionId)) {
                    mViewBinding.setWrongAnswer(option.getName());
                }
            }
        }
    }
}
