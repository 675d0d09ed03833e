/*
 * Lists, pages and removes the user's collections through CollectionPresenter. initData asks for
 * page 1, whose answer replaces the list and sets total; later pages are appended by loadMore.
 * Loading ends when the list holds total items. An item's type decides both where a tap leads and
 * which favourite type a removal sends. A removal changes the list only once the presenter calls
 * remove.
 */
package britetec.com.xinghuo_daying.ui.mine.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemLongClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityCollectionBinding;
import britetec.com.xinghuo_daying.model.Favorities;
import britetec.com.xinghuo_daying.ui.mine.collection.adapter.CollectionAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/**
 * The user's collections, page by page: books (item type 0, favourite type "2") and news (item
 * type 1, favourite type "1"). A tap opens the book or the news; a long press offers to remove it.
 */
public class CollectionActivity extends BaseActivity<CollectionPresenter, ActivityCollectionBinding> implements CollectionContract.View {

    private CollectionAdapter mAdapter;
    /**
     * Count from page 1, lowered by one on each removal so the list end is still found; for
     * example, 5 items with one removed gives 4, matching the 4 rows.
     */
    private int total;
    /**
     * Raised before each load-more request and lowered again if that request fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        mViewBinding.header.setTitle("我的收藏");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.refresh.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.refresh.setOnRefreshListener(() -> mViewBinding.recyclerView.post(this::initData));
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectionAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> mViewBinding.recyclerView.post(() -> mPresenter.favorities(++page)), mViewBinding.recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Favorities item = mAdapter.getData().get(position);
            // Type 0 is a book and opens its product by product id; any other type opens the news
            // by id, along with its list position.
            if (item.getItemType() == 0) {
                TRouter.go("ProductDetailActivity", Ext.EXT.create().put("productId", item.getProductId()));
            } else {
                TRouter.go("NewsDetailActivity", Ext.EXT.create().append("id", item.getId()).put("position", position));
            }
        });
        mViewBinding.recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Favorities item = mAdapter.getData().get(position);
                CustomAlertDialog dialog = new CustomAlertDialog(CollectionActivity.this) {
                    @Override
                    public void onDialogConfirmClick() {
                        dismiss();
                        // Type 0 sends favourite type "2" and any other type sends "1"; the
                        // position lets remove drop that row.
                        mPresenter.remove(item, item.getItemType() == 0 ? "2" : "1", position);
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                    }
                };
                dialog.setTitle("温馨提示");
                dialog.setConfirm("确定");
                dialog.setCancel("取消");
                dialog.setMessage("确定取消收藏吗？");
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        mPresenter.favorities(page);
    }

    @Override
    public void favorities(BaseModel<Favorities> model) {
        if (mViewBinding.refresh.isRefreshing())
            mViewBinding.refresh.setRefreshing(false);
        total = model.total;
        mAdapter.setNewData(model.data);
        // With a total of 0, an empty first page ends loading at once, so no load-more is asked
        // for.
        if (mAdapter.getData().size() >= total)
            mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMore(List<Favorities> favorities1) {
        mAdapter.addData(favorities1);
        if (mAdapter.isLoading())
            mAdapter.loadMoreComplete();
        if (mAdapter.getData().size() >= total)
            mAdapter.loadMoreEnd(true);
    }

    @Override
    public void remove(int position) {
        mAdapter.remove(position);
        total--;
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
        if (mAdapter.isLoading()) {
            // A failed load-more gives its page back so the next try repeats it; the refresh
            // spinner stops either way.
            page--;
            mAdapter.loadMoreFail();
        }
        if (mViewBinding.refresh.isRefreshing())
            mViewBinding.refresh.setRefreshing(false);
    }
}
