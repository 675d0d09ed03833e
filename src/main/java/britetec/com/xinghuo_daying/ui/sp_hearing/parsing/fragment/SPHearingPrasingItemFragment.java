/*
 * Shows one answered listening question's options, marking the correct option and the user's
 * choice, and prints both answers as text. The constructor copies the option list, the chosen
 * option id and the collect flag out of the question item. initView builds the adapter over that
 * list, lets initOptions set each option's state and both answer texts, and only then attaches the
 * adapter, so the first bind already sees the marks.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.parsing.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentItemSphearingBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

@SuppressLint("ValidFragment")
public class SPHearingPrasingItemFragment extends DataBindingFragment<FragmentItemSphearingBinding> {

    private List<SpecialOptions> optionsList;
    private SPOptionAdapter mAdapter;

    private String userOptionId;//用户选择的option
    private boolean iscollected = false;

    public SPHearingPrasingItemFragment(SpecialQuestionItem item) {
        this.optionsList = item.getOptionList();
        this.userOptionId = item.getUserOptionId();
        // True only when the item's collect value is exactly the string "1".
        this.iscollected = item.getIsCollect().equals("1");
    }


    @Override
    public void initView() {

        mAdapter = new SPOptionAdapter(R.layout.item_sph_options, optionsList);
        mViewBinding.rvSphOptions.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.llParsingAnswers.setVisibility(View.VISIBLE);
        initOptions();

        mViewBinding.rvSphOptions.setAdapter(mAdapter);

    }

    /**
     * Gives each answer option state 1, and gives the user's option state -1 when it is not an
     * answer, so the right-answer text ends up as the name of the last answer option. With no
     * chosen id the wrong-answer text is a fixed not-done label; otherwise it is the chosen
     * option's name, even when that option is the correct one.
     */
    private void initOptions() {
        for (SpecialOptions options : optionsList) {
            if (options.getIsAnswer() == 1) {
                options.setState(1);
                mViewBinding.setRightAnswer(options.getName());
            } else {
                if (options.getId().equals(userOptionId)) {
                    options.setState(-1);
                }
            }
            if (TextUtils.isEmpty(userOptionId)) {
                mViewBinding.setWrongAnswer("未做");
            } else {
                if (options.getId().equals(userOptionId)) {
                    mViewBinding.setWrongAnswer(options.getName());
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_sphearing;
    }

}
