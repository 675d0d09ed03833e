/*
 * Shows one article-type reading question with its options in a single-column list. A saved answer
 * id preselects its option before the adapter is built. A tap moves the selection state (1 chosen,
 * 0 cleared) to the tapped option and, 500 ms later, passes its id to the host SPReadingActivity's
 * changePage. Unlike the matching and words fragments, it neither gives the adapter the activity's
 * checked index nor reports selections to the activity.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.detail.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.FragmentSpreadingArticleBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.sp_reading.detail.SPReadingActivity;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

@SuppressLint("ValidFragment")
public class SPReadingArticleFragment extends SPReadingBaseFragment<FragmentSpreadingArticleBinding> {
    private SpecialQuestionItem questionItem;
    private String userOptionId;
    List<SpecialOptions> optionsList;
    /**
     * Position of the selected option in optionsList, or -1 while nothing is selected.
     */
    int checkedIndex = -1;
    SPReadingActivity mActivity;

    public SPReadingArticleFragment(SpecialQuestionItem questionItem, String userOptionId) {
        this.questionItem = questionItem;
        this.userOptionId = userOptionId;
        this.optionsList = questionItem.getOptionList();
    }

    @Override
    public void initView() {
        // Runs before the adapter is created, so a saved answer is already in the option states at
        // first bind. A null or empty id leaves every option as it is.
        if (!TextUtils.isEmpty(userOptionId)) {
            initOptions();
        }
        mViewBinding.setIsPrasing(false);
        mActivity = (SPReadingActivity) getActivity();

        mViewBinding.setQuestion(questionItem);

        mAdapter = new SPOptionAdapter(R.layout.item_sph_options, optionsList);
        mViewBinding.rvSprOptions.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvSprOptions.setAdapter(mAdapter);
        mViewBinding.rvSprOptions.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkedIndex != -1)
                    optionsList.get(checkedIndex).setState(0);
                checkedIndex = position;
                optionsList.get(position).setState(1);

                // The delayed call reads the tapped option's id after 500 ms; mActivity was
                // assigned earlier in initView, before the listener could fire.
                new Handler().postDelayed(() -> mActivity.changePage(optionsList.get(position).getId()), 500);
            }
        });
    }

    private void initOptions() {
        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).getId().equals(userOptionId)) {
                checkedIndex = i;
                optionsList.get(i).setState(1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spreading_article;
    }
}
