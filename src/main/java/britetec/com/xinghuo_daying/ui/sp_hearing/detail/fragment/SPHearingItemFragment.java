/*
 * Shows one hearing question's options as a list and lets the user pick one, then tells the
 * hosting SPHearingActivity to move on with the chosen option's id. The selection is held in each
 * option's state field (1 when chosen) and in checkedIndex. A saved answer passed to the
 * constructor is marked before the adapter is built, so the list opens with that option already
 * selected.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.detail.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentItemSphearingBinding;
import britetec.com.xinghuo_daying.model.SpecialOptions;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.sp_hearing.detail.SPHearingActivity;
import britetec.com.xinghuo_daying.ui.special.adapter.SPOptionAdapter;

@SuppressLint("ValidFragment")
public class SPHearingItemFragment extends DataBindingFragment<FragmentItemSphearingBinding> {
    private SPOptionAdapter mAdapter;
    /**
     * -1 means no option is marked yet; otherwise it is the index in optionsList whose state is 1.
     */
    int checkedIndex = -1;
    SPHearingActivity mActivity;
    List<SpecialOptions> optionsList;
    private String userOptionId;

    public SPHearingItemFragment(SpecialQuestionItem item, String userOptionId) {
        this.optionsList = item.getOptionList();
        this.userOptionId = userOptionId;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(userOptionId)) {
            initOptions();
        }
        mActivity = (SPHearingActivity) getActivity();
        mAdapter = new SPOptionAdapter(R.layout.item_sph_options, optionsList);
        mViewBinding.rvSphOptions.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvSphOptions.setAdapter(mAdapter);
        mViewBinding.rvSphOptions
                .addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clears the previous choice first so only one option keeps state 1; e.g.
                        // with option 2 marked, tapping option 0 sets option 2 to 0 and option 0
                        // to 1.
                        if (checkedIndex != -1) {
                            optionsList.get(checkedIndex).setState(0);
                        }
                        checkedIndex = position;
                        optionsList.get(position).setState(1);
                        //选中后稍作延迟再翻页
                        new Handler().postDelayed(() -> mActivity.changePage(optionsList.get(position).getId()), 300);
                    }
                });
    }

    private void initOptions() {
        for (int i = 0; i < optionsList.size(); i++) {
            // The loop does not stop at a match, so if several options share the saved id the last
            // one is marked; with no match checkedIndex stays -1.
            if (optionsList.get(i).getId().equals(userOptionId)) {
                checkedIndex = i;
                optionsList.get(i).setState(1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_sphearing;
    }

}
