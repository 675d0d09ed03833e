/*
 * Shows an answered matching question in review mode. The constructor reads the options and the
 * user's chosen option id. initView sets the parsing flag and the question on the binding, then
 * marks each option's state. After that it passes the list to SPOptionAdapter in a grid of five
 * columns. The marking step comes first, so the adapter's rows show the states from their first
 * bind.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentSpreadingMatchingBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

@SuppressLint("ValidFragment")
public class SPReadingMatchingParsingFragment extends DataBindingFragment<FragmentSpreadingMatchingBinding> {
    private SpecialQuestionItem questionItem;
    private List<SpecialOptions> optionsList;
    private String userOptionId;
    private SPOptionAdapter mAdapter;

    /**
     * The question is taken here rather than from arguments, which is why the ValidFragment lint
     * warning is suppressed.
     */
    public SPReadingMatchingParsingFragment(SpecialQuestionItem questionItem) {
        this.questionItem = questionItem;
        optionsList = questionItem.getOptionList();
        userOptionId = questionItem.getUserOptionId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spreading_matching;
    }

    @Override
    public void initView() {
        mViewBinding.setIsPrasing(true);
        mViewBinding.setQuestion(questionItem);
        initOptions();
        mAdapter = new SPOptionAdapter(R.layout.item_sph_options, optionsList);
        mViewBinding.rvSprOptions.setLayoutManager(new GridLayoutManager(mContext, 5));
        mViewBinding.rvSprOptions.setAdapter(mAdapter);
    }

    /**
     * The correct option always gets state 1, even when the user picked it. Only a pick that
     * differs from the answer gets -1.
     */
    private void initOptions() {
        for(SpecialOptions option : optionsList){
            if (option.getIsAnswer() == 1) {
                option.setState(1);
                // With several options flagged as the answer, the right-answer label ends with the
                // name of the last one.
                mViewBinding.setRightAnswer(option.getName());
            } else if (option.getId().equals(userOptionId)) {
                option.setState(-1);
            }
            // A null or empty id gives the not-done label "未做". An id that matches no option
            // leaves the wrong-answer label unset.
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
