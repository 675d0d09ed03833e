/*
 * Shows an answered reading question in review mode, with the correct option and the user's pick
 * marked. The constructor reads the option list and the user's chosen option id once. initView
 * turns on the parsing flag in the binding, marks the options, then hands that same list to
 * SPOptionAdapter in a single-column vertical list. initOptions has to run before the adapter is
 * built so that the adapter receives options whose states are already set.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentSpreadingArticleBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

@SuppressLint("ValidFragment")
public class SPReadingArticleParsingFragment extends DataBindingFragment<FragmentSpreadingArticleBinding> {
    private SpecialQuestionItem questionItem;
    private List<SpecialOptions> optionsList;
    private String userOptionId;
    private SPOptionAdapter mAdapter;

    /**
     * The lint check is suppressed because the question arrives through this constructor rather
     * than through fragment arguments.
     */
    public SPReadingArticleParsingFragment(SpecialQuestionItem questionItem) {
        this.questionItem = questionItem;
        optionsList = questionItem.getOptionList();
        userOptionId = questionItem.getUserOptionId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spreading_article;
    }

    @Override
    public void initView() {
        mViewBinding.setIsPrasing(true);
        mViewBinding.setQuestion(questionItem);
        initOptions();
        mAdapter = new SPOptionAdapter(R.layout.item_sph_options, optionsList);
        mViewBinding.rvSprOptions.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvSprOptions.setAdapter(mAdapter);
    }

    /**
     * State 1 marks a correct option and -1 marks the user's pick when it is not correct. A pick
     * that is also correct keeps 1.
     */
    private void initOptions() {
        for(SpecialOptions option : optionsList){
            if (option.getIsAnswer() == 1) {
                option.setState(1);
                // If more than one option has isAnswer 1, the last one in the list sets the label.
                mViewBinding.setRightAnswer(option.getName());
            } else if (option.getId().equals(userOptionId)) {
                option.setState(-1);
            }
            // An empty or null id means the question was not answered, so the label "未做" is used.
            // Otherwise the name of the matching option is used. For example, with answer A and
            // pick B, A gets 1, B gets -1, and the labels read A and B.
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
