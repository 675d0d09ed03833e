/*
 * Loads recommended wrong questions into a RecyclerView driven by RecommendWrongAdapter. The
 * adapter and its shared list exist before the request starts. The success callback refills that
 * list with groups, gives each child in questionList its position and its group's id, attaches the
 * child as a sub-item, and then notifies the adapter. Failure hides the loading view and shows the
 * empty layout.
 */
package britetec.com.xinghuo_daying.ui.assorted.wrongbook;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingFragment;
import britetec.com.xinghuo_daying.databinding.FragmentRecommendWrongBinding;
import britetec.com.xinghuo_daying.model.RecommendWrongChild;
import britetec.com.xinghuo_daying.model.RecommendWrongList;

public class RecommendWrongFragment extends DataBindingFragment<FragmentRecommendWrongBinding> {
    private RecommendWrongAdapter mAdapter;
    /**
     * This list is shared by reference with the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<MultiItemEntity> totalList;

    @Override
    public void initView() {
        mViewBinding.rvRecommendWrong.setLayoutManager(new LinearLayoutManager(mContext));
        totalList = new ArrayList<>();
        mAdapter = new RecommendWrongAdapter(totalList);
        mAdapter.bindToRecyclerView(mViewBinding.rvRecommendWrong);
        initEvent();
        initData();
    }

    private void initData() {
        mViewBinding.baseLoading.setVisibility(View.VISIBLE);
        // Both the success and error callbacks hide the loading view.
        ApiFactory.getRecommendWrongList().subscribe(this::dataResponse, (e)->{mViewBinding.baseLoading.setVisibility(View.GONE);showEmpty();});
    }

    private void showEmpty(){
        // Uses a different empty layout from the one in the personal wrong-question list.
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    private void dataResponse(List<RecommendWrongList> data) {
        mViewBinding.baseLoading.setVisibility(View.GONE);
        if(data.size()==0)
            showEmpty();
        // Only the groups are added to the list here; their children appear only when a header is
        // expanded.
        totalList.clear();
        totalList.addAll(data);
        for(RecommendWrongList list:data){
            for(RecommendWrongChild child:list.questionList){
                // indexOf gives the first equal element's position, for example 0 for the first
                // question in a group.
                child.index = list.questionList.indexOf(child);
                // The group id is copied into each child so the adapter's tap can check local
                // storage for that exam.
                child.examId = list.id;
                list.addSubItem(child);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_wrong;
    }
}
