/*
 * Shows the stored user's community page with two tabs, followed posts and the user's own replies,
 * which share one RecyclerView and swap its adapter. The presenter loads each tab's first page.
 * reply and attention store the server total and write it into the tab title. Only when their tab
 * is current do they install their adapter and data. Load-more requests pass the current row count
 * as the offset and stop once the rows reach the stored total. Opening a followed post records its
 * position, so onResume can refetch that item and update or remove its row.
 */
package britetec.com.xinghuo_daying.ui.mine.community;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.chad.library.adapter.base.support.listener.OnItemLongClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityCommunityBinding;
import britetec.com.xinghuo_daying.databinding.LayoutEmptyViewBinding;
import britetec.com.xinghuo_daying.model.Attention;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class CommunityActivity extends BaseActivity<CommunityPresenter,ActivityCommunityBinding> implements CommunityContract.View {

    private BaseQuickAdapter<Comment, DataBindingViewHolder> mReplyAdapter;
    private BaseQuickAdapter<Attention, DataBindingViewHolder> mAttentionAdapter;
    /**
     * Server-reported total for the reply tab, used in its title and to decide when load-more
     * ends. deleteReply keeps it in step by decrementing it.
     */
    private int mReplyTotal;
    /**
     * Index of the selected tab, 0 for followed posts and 1 for replies. It starts at 0 and
     * decides whether first-page data that arrives is shown.
     */
    private int mTabPosition;
    private int mAttentionTotal;
    /**
     * Row index of the followed post last opened. onResume sends it to the presenter as a fetch
     * offset, and the first returned item is compared with the row at this index.
     */
    private int mPosition;
    /**
     * Set only when a followed post is opened and cleared in onResume, so returning from a reply
     * detail or another screen does not refetch.
     */
    private boolean isAttentionDetail;
    /**
     * Initial tab titles with zero counts. reply and attention later rewrite them with the server
     * totals.
     */
    String[] tabs = new String[]{"我的关注(0)", "我的回复(0)"};

    /**
     * initEvent registers the tab listener before initTabTitle adds the tabs, so any selection
     * event raised while tabs are added already reaches the listener.
     */
    @Override
    public void initView() {
        mViewBinding.header.setTitle("我的社区");
        mViewBinding.header.setExit(v -> onBackPressed());

        mViewBinding.rvCommunity.setHasFixedSize(true);
        mViewBinding.refresh.setColorSchemeResources(R.color.colorAccent);

        mViewBinding.rvCommunity.setLayoutManager(new LinearLayoutManager(this));
        new ItemDecoration(this, mViewBinding.rvCommunity);
        initAdapter();

        initEvent();

        initTabTitle();

        User user = SpUtil.getUser();
        mViewBinding.ivHeader.setImageURI(user.getHeaderImg());
        mViewBinding.name.setText(user.getNickname());
    }

    private void initAdapter() {
        mReplyAdapter = new BaseQuickAdapter<Comment, DataBindingViewHolder>(R.layout.item_community_reply) {
            @Override
            protected void convert(DataBindingViewHolder helper, Comment item) {
                RecyclerView rv_item_img = helper.getView(R.id.rv_item_img);
                // The nested three-column grid adapter is created only the first time a row view
                // is bound. A recycled row view reuses it, and only its image list is replaced
                // below.
                if (rv_item_img.getAdapter() == null) {
                    BaseQuickAdapter<String, DataBindingViewHolder> adapter = new BaseQuickAdapter<String, DataBindingViewHolder>(R.layout.item_item_grid_img) {
                        @Override
                        protected void convert(DataBindingViewHolder helper, String item) {
                            helper.setData(item);
                        }
                    };
                    rv_item_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rv_item_img.setAdapter(adapter);
                }
                helper.setData(item);
                ((BaseQuickAdapter) rv_item_img.getAdapter()).setNewData(item.getListImg());
            }
        };
        mReplyAdapter.setEmptyView(getEmptyView(R.drawable.icon_empty_reply,"暂无回复"));

        mAttentionAdapter = new BaseQuickAdapter<Attention, DataBindingViewHolder>(R.layout.item_community_attention) {
            @Override
            protected void convert(DataBindingViewHolder helper, Attention item) {
                helper.setData(item);
            }
        };
        mAttentionAdapter.setEmptyView(getEmptyView(R.drawable.icon_empty_attention,"暂无关注"));
    }

    @NonNull
    private View getEmptyView(int icon_empty_reply, String title) {
        LayoutEmptyViewBinding emptyViewBinding = LayoutEmptyViewBinding.inflate(getLayoutInflater());
        emptyViewBinding.setIcon(icon_empty_reply);
        emptyViewBinding.setTitle(title);
        return emptyViewBinding.getRoot();
    }

    private void initEvent() {
        mViewBinding.tlCommunity.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab only requests data. The adapter swap happens in attention or
                // reply once the response arrives, provided mTabPosition still matches.
                mTabPosition = tab.getPosition();
                if (mTabPosition == 0) {
                    mPresenter.loadAttention();
                }
                if (mTabPosition == 1) {
                    mPresenter.loadReply();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Load-more passes the number of rows already shown as the offset, e.g. with 20 rows
        // loaded it asks for items from 20 on. The request is posted to the list's queue rather
        // than run inside the callback.
        mReplyAdapter.setOnLoadMoreListener(() -> mViewBinding.rvCommunity.post(() -> {
            mPresenter.loadMoreReply(mReplyAdapter.getData().size());
        }), mViewBinding.rvCommunity);
        mAttentionAdapter.setOnLoadMoreListener(() -> mViewBinding.rvCommunity.post(() -> {
            mPresenter.loadMoreAttention(mAttentionAdapter.getData().size());
        }), mViewBinding.rvCommunity);

        // Pull-to-refresh reloads whichever tab's adapter is installed, which can differ from
        // mTabPosition while a new tab's first page is still loading.
        mViewBinding.refresh.setOnRefreshListener(() -> {
            if (mViewBinding.rvCommunity.getAdapter() == mReplyAdapter) {
                mPresenter.loadReply();
            }
            if (mViewBinding.rvCommunity.getAdapter() == mAttentionAdapter) {
                mPresenter.loadAttention();
            }
        });

        // Removing both listeners before adding them keeps each one registered once, even if
        // initEvent runs again.
        mViewBinding.rvCommunity.removeOnItemTouchListener(onItemClickListener);
        mViewBinding.rvCommunity.removeOnItemTouchListener(onItemLongClickListener);
        mViewBinding.rvCommunity.addOnItemTouchListener(onItemClickListener);
        mViewBinding.rvCommunity.addOnItemTouchListener(onItemLongClickListener);
    }

    private void initTabTitle() {
        mViewBinding.tlCommunity.removeAllTabs();
        for (String tab : tabs) {
            mViewBinding.tlCommunity.addTab(mViewBinding.tlCommunity.newTab().setText(tab));
        }
        // The TabLayout's first child is cast to the strip holding the tab views, so dividers with
        // 10 dp padding are drawn between tabs. The cast depends on that internal layout.
        LinearLayout tablayout = (LinearLayout) mViewBinding.tlCommunity.getChildAt(0);
        tablayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tablayout.setDividerPadding((int) DeviceUtil.dp2px(mContext, 10));
        tablayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray));
    }

    @Override
    public void initData() {
        // Only replies are loaded here. The reply tab's count is filled from this response even
        // while the followed-posts tab is selected.
        mPresenter.loadReply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAttentionDetail) {
            mPresenter.refreshAttention(mPosition);
        }
        isAttentionDetail = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    /**
     * The code is ignored. Any running refresh is stopped and both adapters' pending load-more
     * states are marked failed, since the message does not say which request failed.
     */
    @Override
    public void onError(int code, String msg) {
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        if (mAttentionAdapter.isLoading()) {
            mAttentionAdapter.loadMoreFail();
        }
        if (mReplyAdapter.isLoading()) {
            mReplyAdapter.loadMoreFail();
        }
        ToastUtil.show(msg);
    }

    @Override
    public void reply(BaseModel<Comment> reply) {
        // The total and title are updated even when the reply tab is hidden, so its count stays
        // current.
        mReplyTotal = reply.total;
        TabLayout.Tab tabReply = mViewBinding.tlCommunity.getTabAt(1);
        if (tabReply != null) {
            tabReply.setText("我的回复(" + mReplyTotal + ")");
        }

        if (mTabPosition == 1) {
            mViewBinding.rvCommunity.setAdapter(mReplyAdapter);
            mReplyAdapter.setNewData(reply.data);

            if (mViewBinding.refresh.isRefreshing()) {
                mViewBinding.refresh.setRefreshing(false);
            }

            // When the first page already covers the total, load-more ends at once. For example, a
            // total of 8 with 8 rows returned stops further requests.
            if (mReplyAdapter.getData().size() >= mReplyTotal) {
                mReplyAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void attention(BaseModel<Attention> attentions) {
        mAttentionTotal = attentions.total;
        TabLayout.Tab tabReply = mViewBinding.tlCommunity.getTabAt(0);
        if (tabReply != null) {
            tabReply.setText("我的关注(" + mAttentionTotal + ")");
        }
        if (mTabPosition == 0) {
            mViewBinding.rvCommunity.setAdapter(mAttentionAdapter);
            mAttentionAdapter.setNewData(attentions.data);

            if (mViewBinding.refresh.isRefreshing()) {
                mViewBinding.refresh.setRefreshing(false);
            }

            if (mAttentionAdapter.getData().size() >= mAttentionTotal) {
                mAttentionAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreAttention(List<Attention> attentions) {
        // Appends the page and clears the loading state, then ends load-more once rows reach the
        // total. For example, 20 rows plus 5 new rows against a total of 25 gives 25, which ends
        // it.
        mAttentionAdapter.addData(attentions);
        if (mAttentionAdapter.isLoading()) {
            mAttentionAdapter.loadMoreComplete();
        }
        if (mAttentionAdapter.getData().size() >= mAttentionTotal) {
            mAttentionAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreReply(List<Comment> comments) {
        mReplyAdapter.addData(comments);
        if (mReplyAdapter.isLoading()) {
            mReplyAdapter.loadMoreComplete();
        }
        if (mReplyAdapter.getData().size() >= mReplyTotal) {
            mReplyAdapter.loadMoreEnd();
        }
    }

    @Override
    public void deleteReply(int position) {
        // The row is removed and the count lowered locally without a refetch, so the title matches
        // the list after a delete.
        mReplyAdapter.remove(position);
        TabLayout.Tab tabReply = mViewBinding.tlCommunity.getTabAt(1);
        mReplyTotal--;
        if (tabReply != null) {
            tabReply.setText("我的回复(" + mReplyTotal + ")");
        }
    }

    //社区关注帖子刷新数据
    @Override
    public void refreshAttention(BaseModel<Attention> attentions) {
        // Receives followed posts fetched from offset mPosition. An empty result means the post is
        // gone, so its row is removed and the title takes the new total. If the first item has the
        // row's id, its like and comment counts are copied onto the row's item. A different id
        // means the row no longer matches that post, and the row is removed. The size check skips
        // all of this once the list is no longer longer than mPosition.
        if (mAttentionAdapter != null && mAttentionAdapter.getData().size() > mPosition) {
            if (attentions.data.isEmpty()) {
                mAttentionAdapter.remove(mPosition);
                TabLayout.Tab tabReply = mViewBinding.tlCommunity.getTabAt(0);
                mAttentionTotal = attentions.total;
                if (tabReply != null) {
                    tabReply.setText("我的关注(" + mAttentionTotal + ")");
                }
            } else {
                Attention mAttention = mAttentionAdapter.getData().get(mPosition);
                if (TextUtils.equals(mAttention.getId(), attentions.data.get(0).getId())) {
                    mAttention.setLikeNum(attentions.data.get(0).getLikeNum());
                    mAttention.setCommentNum(attentions.data.get(0).getCommentNum());
                } else {
                    mAttentionAdapter.remove(mPosition);
                }

            }
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            //跳转到回复帖子详情
            if (adapter == mReplyAdapter) {
                // The comment takes the stored user's header image and nickname before it is
                // passed to the detail screen.
                Comment comment = mReplyAdapter.getData().get(position);
                comment.setHeaderImg(SpUtil.getUser().getHeaderImg());
                comment.setNickname(SpUtil.getUser().getNickname());
                TRouter.go("comment_detail", Ext.EXT.create().append("position", 0).put("detail", comment));
                isAttentionDetail = false;
            }
            //跳转到社区帖子详情
            if (adapter == mAttentionAdapter) {
                TRouter.go("invitation_detail", Ext.EXT.create().append("position", 0).put("id", mAttentionAdapter.getData().get(position).getId()));
                mPosition = position;
                isAttentionDetail = true;
            }
        }
    };
    private OnItemLongClickListener onItemLongClickListener = new OnItemLongClickListener() {
        @Override
        public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Only reply rows can be deleted, so long presses on followed posts do nothing.
            if (adapter == mAttentionAdapter) {
                return;
            }
            CustomAlertDialog dialog = new CustomAlertDialog(mContext) {
                @Override
                public void onDialogConfirmClick() {
                    Comment comment = mReplyAdapter.getData().get(position);
                    // Sends the position captured at the long press. The row is removed only when
                    // the presenter reports success.
                    mPresenter.deleteReply(comment.id, position);
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }
            };
            dialog.setTitle("提示");
            dialog.setMessage("确定删除该帖子?");
            dialog.show();
            int deviceWidth = DeviceUtil.getDeviceWidth(mContext);
            // The size is set after show. On a screen 1080 pixels wide the dialog becomes 864 by
            // 540 pixels.
            dialog.setDialogSize(deviceWidth * 4 / 5, deviceWidth * 2 / 4);
        }
    };
}
