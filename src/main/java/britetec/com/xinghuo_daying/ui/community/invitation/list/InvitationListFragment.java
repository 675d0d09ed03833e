/*
 * Shows a paged list of invitations with pull-to-refresh and load-more. It asks the presenter for
 * data with tag DEFAULT on start, RELOAD on refresh and MORE at the list end, and the presenter
 * answers through dataResponse or onError with the same tag. totalList is the list the adapter was
 * built on. CommunityEvents from the EventBus update counts on one matching item. Registration
 * happens in onCreate and is undone in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.community.invitation.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentInvitationListBinding;
import britetec.com.xinghuo_daying.model.CommunityEvent;
import britetec.com.xinghuo_daying.model.Invitation;
import britetec.com.xinghuo_daying.ui.community.invitation.adapter.InvitationListAdapter;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;
import britetec.com.xinghuo_daying.widget.RecyclerViewItemDecoration;

public class InvitationListFragment extends BaseFragment<InvitationListPresenter, FragmentInvitationListBinding> implements InvitationListContract.View {

    private InvitationListAdapter mAdapter;

    /**
     * Handed to the adapter at construction, so clearing and refilling it here changes what the
     * adapter shows.
     */
    private List<Invitation> totalList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation_list;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        totalList = new ArrayList<>();
        mAdapter = new InvitationListAdapter(R.layout.item_invitation_list, totalList);
        mViewBinding.rvInvitationList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvInvitationList.addItemDecoration(new RecyclerViewItemDecoration.Builder(mContext).
                color("#E1E1E1").dashWidth(5).create());
        mViewBinding.rvInvitationList.setAdapter(mAdapter);
        mViewBinding.srlInvitationList.setColorSchemeResources(R.color.colorAccent);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        initEvent();
        initData();
    }

    private void initData() {
        mPresenter.loadInvitationData(mPresenter.DEFAULT, 0);
    }

    private void initEvent() {
        //刷新
        mViewBinding.srlInvitationList.setOnRefreshListener(() -> {
            mPresenter.loadInvitationData(mPresenter.RELOAD, 0);
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            // Paging stops once the loaded count equals the presenter's total. For example, with
            // total 25 and 20 items loaded, MORE is requested with 20 as the paging value; at 25
            // of 25 the adapter is told loading has ended.
            if (totalList.size() != mPresenter.total) {
                // The request is posted 100 ms later on the RecyclerView rather than started
                // directly inside the load-more callback.
                mViewBinding.rvInvitationList.postDelayed(() -> {
                    int invitationIdMax = totalList.size();
                    mPresenter.loadInvitationData(mPresenter.MORE, invitationIdMax);
                }, 100);
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            }
        }, mViewBinding.rvInvitationList);

        //点击条目
        mViewBinding.rvInvitationList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                sensorsSection();
                HashMap<String, Object> map = new HashMap<>();
                // getMessage later matches incoming events on this same id and position pair.
                map.put("id", totalList.get(position).id);
                map.put("position", position);
                TRouter.go("invitation_detail", map);
            }
        });
    }

    @Override
    public void dataResponse(int tag, List<Invitation> invitations) {
        // MORE appends, and an empty page marks the end. RELOAD replaces the contents, stops the
        // refresh spinner and resets the adapter data. Any other tag, such as DEFAULT, refills
        // totalList in place and only notifies the adapter, because the adapter already holds that
        // list.
        if (tag==mPresenter.MORE){
            if (invitations.size() == 0) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(invitations);
                mAdapter.loadMoreComplete();
            }
        } else if (tag==mPresenter.RELOAD) {
            totalList.clear();
            totalList.addAll(invitations);
            if (mViewBinding.srlInvitationList.isRefreshing()) {
                mViewBinding.srlInvitationList.setRefreshing(false);
            }
            mAdapter.setNewData(totalList);
        }else {
            totalList.clear();
            totalList.addAll(invitations);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int tag, String msg) {
        // The empty view is set for every failure, whatever the tag, before the tag-specific
        // cleanup below.
        showEmpty();
        if (tag == mPresenter.RELOAD) {
            if (mViewBinding.srlInvitationList.isRefreshing()) {
                mViewBinding.srlInvitationList.setRefreshing(false);
            }
        } else if (tag == mPresenter.MORE) {
            mAdapter.loadMoreFail();
        }
    }

    private void showEmpty() {
        mAdapter.setEmptyView(R.layout.layout_empty);
    }

    @Subscribe
    public void getMessage(CommunityEvent glideUrlMessage) {
        // Events are ignored when the position is out of range or the item there has a different
        // id, so a stale event after a reload cannot change the wrong row.
        if (glideUrlMessage.position >= totalList.size()
                || !totalList.get(glideUrlMessage.position).id.equals(glideUrlMessage.msg))
            return;
        if (glideUrlMessage.type == 0) {//subCount
            totalList.get(glideUrlMessage.position).CommentSubmit();
        } else if (glideUrlMessage.type == 1) {//praise
            totalList.get(glideUrlMessage.position).addLikeNum();
        } else if (glideUrlMessage.type == 2) {//removePraise
            totalList.get(glideUrlMessage.position).removeLikeNum();
        }
        // Runs for any type that passed the checks, including types other than 0, 1 or 2, which
        // change nothing.
        mAdapter.notifyItemChanged(glideUrlMessage.position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clean();
    }

    private void clean() {
        // Unregistering comes first so no event can reach getMessage after totalList is set to
        // null.
        EventBus.getDefault().unregister(this);
        totalList = null;
        mAdapter = null;
    }

    private void sensorsSection() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sectionName", "资讯详情");
            properties.put("sectionFirstLevel", "社区");
            properties.put("sectionSecondLevel", "活动");
            properties.put("sectionThirdLevel", "资讯详情");
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException exception) {
            Log.i("Sensors", "sensorsSection: "+exception.toString());
        }
    }
}
