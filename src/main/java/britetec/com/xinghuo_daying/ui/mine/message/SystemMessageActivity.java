/*
 * Shows the system message list with pull-to-refresh and paging. A tap fetches the message detail
 * and opens it as a web page, and a long press asks for confirmation before deleting. Each user
 * action calls SystemMessagePresenter, which answers through refresh, loadMore, deleted, detail or
 * onError. The total from the latest refresh decides when paging stops. The touch listeners are
 * added in initView and removed again in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.mine.message;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.chad.library.adapter.base.support.listener.OnItemLongClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivitySystemMessageBinding;
import britetec.com.xinghuo_daying.model.SystemMessage;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class SystemMessageActivity extends BaseActivity<SystemMessagePresenter, ActivitySystemMessageBinding> implements SystemMessageContract.View {

    private BaseQuickAdapter<SystemMessage, DataBindingViewHolder> adapter;
    /**
     * Server-reported item count from the latest refresh; loadMore compares the loaded row count
     * against it.
     */
    private int total;

    private OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
            // i is the touched row's index; a null entry is ignored rather than sent to the
            // presenter.
            SystemMessage message = (SystemMessage) adapter.getData().get(i);
            if (message == null) {
                return;
            }
            mPresenter.loadMessageDetail(message);
        }
    };

    private OnItemLongClickListener longListener = new OnItemLongClickListener() {
        @Override
        public void onSimpleItemLongClick(final BaseQuickAdapter adapter, final View view, final int position) {
            CustomAlertDialog dialog = new CustomAlertDialog(SystemMessageActivity.this) {
                @Override
                public void onDialogConfirmClick() {
                    // The row is read only when the user confirms, using the position captured at
                    // long-press time.
                    SystemMessage message = (SystemMessage) adapter.getData().get(position);
                    // On success the presenter calls deleted with this same position, which
                    // removes the row at that index.
                    mPresenter.deleted(position, message.getId());
                    dismiss();
                }

                @Override
                public void onDialogCancelClick() {
                    dismiss();
                }

            };
            dialog.setTitle("提示");
            dialog.setMessage("确定删除该消息?");
            int deviceWidth = DeviceUtil.getDeviceWidth(SystemMessageActivity.this);
            // Integer arithmetic: on a 1080 px wide screen the dialog is 864 by 540 px.
            dialog.setDialogSize(deviceWidth * 4 / 5, deviceWidth * 2 / 4);
            dialog.show();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        mViewBinding.header.setTitle("消息中心");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.refresh.setColorSchemeResources(R.color.colorAccent);
        // Posting to the list runs the refresh on a later turn of the UI thread's queue instead of
        // inside the swipe callback.
        mViewBinding.refresh.setOnRefreshListener(() ->
                mViewBinding.recyclerView.post(() -> mPresenter.refresh()));
        adapter = new BaseQuickAdapter<SystemMessage, DataBindingViewHolder>(R.layout.item_system_message) {
            @Override
            protected void convert(DataBindingViewHolder holder, SystemMessage item) {
                holder.setData(item);
            }
        };
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.setHasFixedSize(true);
        new ItemDecoration(this, mViewBinding.recyclerView);
        // The current row count is the offset, so with 20 rows loaded the next request starts at
        // 20.
        adapter.setOnLoadMoreListener(() ->
                mViewBinding.recyclerView.post(() -> mPresenter.loadMore(adapter.getData().size())), mViewBinding.recyclerView);
        // Removing before adding keeps each listener registered once even if initView runs again.
        mViewBinding.recyclerView.removeOnItemTouchListener(listener);
        mViewBinding.recyclerView.removeOnItemTouchListener(longListener);
        mViewBinding.recyclerView.addOnItemTouchListener(listener);
        mViewBinding.recyclerView.addOnItemTouchListener(longListener);
    }

    @Override
    public void initData() {
        // The adapter is attached before the first refresh so the result has a list to fill.
        mViewBinding.recyclerView.setAdapter(adapter);
        mPresenter.refresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh(BaseModel<SystemMessage> model) {
        // total must be stored before the size check below, which depends on it.
        total = model.total;
        adapter.setNewData(model.data);
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        // If the first page already holds everything (total 5, 5 rows), load-more is switched off
        // at once.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMore(List<SystemMessage> messages) {
        adapter.addData(messages);
        // loadMoreComplete is called only when a load-more request is actually pending.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void deleted(int position) {
        adapter.remove(position);
    }

    /**
     * Presenter errors arrive through the one-argument onError, so this overload does nothing.
     */
    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onError(String msg) {
        // Stops whichever indicator is active, and marks a pending load-more as failed so it can
        // be retried.
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void detail(SystemMessage message) {
        // The message content is passed as the page url and its title as the page title.
        TRouter.go("progress_web_view", Ext.EXT.create().append("title",message.getTitle()).put("url",message.getContent()));
    }

    @Override
    protected void onDestroy() {
        mViewBinding.recyclerView.removeOnItemTouchListener(listener);
        mViewBinding.recyclerView.removeOnItemTouchListener(longListener);
        super.onDestroy();
    }
}
