/*
 * Shows the user's wrong-question groups in a RecyclerView backed by MyWrongAdapter. initView
 * creates the list and adapter before initData starts the request, because the response callback
 * fills totalList, which the adapter shares. On success, each child is given its position and its
 * group's id and is attached to its group, and then the list is redrawn. On error, the loading
 * view is hidden and the empty layout is shown.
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
import britetec.com.xinghuo_daying.databinding.FragmentMyWrongBinding;
import britetec.com.xinghuo_daying.model.WrongChild;
import britetec.com.xinghuo_daying.model.WrongList;

public class MyWrongFragment extends DataBindingFragment<FragmentMyWrongBinding> {
    private MyWrongAdapter mAdapter;
    /**
     * This is the same list instance the adapter was built with, so clearing and refilling it here
     * changes what the adapter shows once notified.
     */
    private List<MultiItemEntity> totalList;

    @Override
    public void initView() {
        mViewBinding.rvMyWrong.setLayoutManager(new LinearLayoutManager(mContext));
        totalList = new ArrayList<>();
        mAdapter = new MyWrongAdapter(totalList);
        mAdapter.bindToRecyclerView(mViewBinding.rvMyWrong);
        initEvent();
        initData();
    }

    private void initData() {
        // The loading view stays visible until one of the two callbacks hides it.
        mViewBinding.baseLoading.setVisibility(View.VISIBLE);
        ApiFactory.getWrongList().subscribe(this::dataResponse, (e)->{mViewBinding.baseLoading.setVisibility(View.GONE);showEmpty();});
    }

    private void showEmpty() {
        // Inflates the layout-id empty view against the RecyclerView bound in initView.
        mAdapter.setEmptyView(R.layout.layout_undata);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_wrong;
    }

    private void initEvent() {
        mViewBinding.setRemove((view)->remove());
    }

    private void remove() {

    }

    private void dataResponse(List<WrongList> data) {
        mViewBinding.baseLoading.setVisibility(View.GONE);
        if(data.size()==0)
            showEmpty();
        // Only the top-level groups enter the list directly; children enter only when a header's
        // expand inserts them.
        totalList.clear();
        totalList.addAll(data);
        for(WrongList list:data){
            for(WrongChild child:list.structureList){
                // indexOf returns the first equal element, so a third child normally gets 2, which
                // the adapter displays as 3.
                child.index = list.structureList.indexOf(child);
                // Each child copies its group's id, so the adapter can build the route id without
                // looking up the parent.
                child.examId = list.id;
                list.addSubItem(child);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
