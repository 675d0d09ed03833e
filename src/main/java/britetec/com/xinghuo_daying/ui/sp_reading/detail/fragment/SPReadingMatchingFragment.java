/*
 * Shows a matching-type reading question with its options in a five-column grid. Like the article
 * fragment, it preselects a saved answer, moves the selection on a tap, and after 500 ms calls
 * changePage with the option's id. It also keeps the host SPReadingActivity's checked-index record
 * in step by clearing the old index and setting the new one, and it hands that record to the
 * adapter.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.detail.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.FragmentSpreadingMatchingBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.sp_reading.detail.SPReadingActivity;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

@SuppressLint("ValidFragment")
public class SPReadingMatchingFragment extends SPReadingBaseFragment<FragmentSpreadingMatchingBinding> {
   private SpecialQuestionItem questionItem;
   private String userOptionId;
   List<SpecialOptions> optionsList;
   /**
    * Index of the chosen option, -1 when none; the same index is reported to the activity.
    */
   int checkedIndex = -1;
   SPReadingActivity mActivity;

    public SPReadingMatchingFragment(SpecialQuestionItem questionItem, String userOptionId) {
        this.questionItem = questionItem;
        this.userOptionId = userOptionId;
        this.optionsList = questionItem.getOptionList();
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(userOptionId)) {
            initOptions();
        }
        mViewBinding.setIsPrasing(false);
        mViewBinding.setQuestion(questionItem);
        // mActivity must be set here, before the adapter below reads the activity's checked index
        // from it.
        mActivity = (SPReadingActivity) getActivity();

        mAdapter = new SPOptionAdapter(R.layout.item_sph_options, optionsList,mActivity.getCheckedIndex());
        mViewBinding.rvSprOptions.setLayoutManager(new GridLayoutManager(mContext, 5));
        mViewBinding.rvSprOptions.setAdapter(mAdapter);
        mViewBinding.rvSprOptions.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old index is cleared both in the option list and in the activity before the
                // new one is recorded, so each tap leaves only the new index marked by this
                // fragment.
                if (checkedIndex != -1){
                    optionsList.get(checkedIndex).setState(0);
                    mActivity.setChechedIndex(checkedIndex,false);
                }
                checkedIndex = position;
                optionsList.get(position).setState(1);
                mActivity.setChechedIndex(checkedIndex,true);
                new Handler().postDelayed(() -> mActivity.changePage(optionsList.get(position).getId()), 500);
            }
        });
    }

    private void initOptions() {
        for (int i = 0; i < optionsList.size(); i++) {
            // With duplicate ids every match gets state 1 but checkedIndex keeps the last one; a
            // null option id would throw here.
            if (optionsList.get(i).getId().equals(userOptionId)) {
                checkedIndex = i;
                optionsList.get(i).setState(1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spreading_matching;
    }
}
