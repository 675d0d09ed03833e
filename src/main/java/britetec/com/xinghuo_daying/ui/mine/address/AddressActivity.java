/*
 * Lists, pages and changes the user's addresses through AddressPresenter. initData asks for page
 * 1, whose answer replaces the list and sets total; each load-more asks for the next page and
 * appends it. Loading stops once the list holds total items. Adding and editing go to
 * AddAddressActivity, and onRestart reloads from page 1 on return. Deleting and making an address
 * the default ask the server first and change the list only when it answers.
 */
package britetec.com.xinghuo_daying.ui.mine.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityAddressBinding;
import britetec.com.xinghuo_daying.databinding.ItemAddressBinding;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog;

/**
 * The user's delivery addresses, page by page: each can be edited, deleted or made the default,
 * and the title bar's right text adds a new one. An order screen opens it with the "source" extra
 * to pick the order's address: a tap on an address then returns it as the "address" result.
 */
public class AddressActivity extends BaseActivity<AddressPresenter, ActivityAddressBinding> implements AddressContract.View {

    private BaseQuickAdapter<Address, DataBindingViewHolder> mAdapter;
    /**
     * Item count the server reports with page 1. Each delete lowers it by one, so the end-of-list
     * check still matches the rows.
     */
    private int total;
    /**
     * Last page asked for. A load-more raises it before the request, and onError lowers it again
     * when that request fails.
     */
    private int page = 1;
    private String source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        source = getIntent().getStringExtra("source");
        mViewBinding.header.setTitle("收货地址");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.header.setRightText("新增");
        mViewBinding.header.setRightClick(v -> TRouter.go(AddAddressActivity.class.getSimpleName(),
                Ext.EXT.create().append("title", "新增地址").put("address", new Address())));
        mViewBinding.refresh.setColorSchemeResources(R.color.colorAccent);
        // A pull to refresh starts again from page 1 through initData.
        mViewBinding.refresh.setOnRefreshListener(() -> mViewBinding.recyclerView.post(this::initData));
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Address, DataBindingViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(DataBindingViewHolder helper, Address item) {
                helper.setData(item);
                helper.addOnClickListener(R.id.tv_edit_address, R.id.tv_delete_address);
                ((ItemAddressBinding) helper.getBinding()).tvDefaultAddress.setOnClickListener(v -> {
                    // A tap on the default label of a row that is already the default sends
                    // nothing.
                    if (!item.isDefaultBoolean()) mPresenter.defaultAddress(item);
                });
            }
        };
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> mViewBinding.recyclerView.post(() -> mPresenter.loadAddress(++page)), mViewBinding.recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Without a "source" extra, a tap on an address has no effect; with one, the screen
            // ends and returns the tapped address.
            if (source == null) return;
            setResult(RESULT_OK, new Intent().putExtra("address", mAdapter.getData().get(position)));
            finish();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Address address = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_edit_address) {
                TRouter.go(AddAddressActivity.class.getSimpleName(),
                        Ext.EXT.create().append("title", "编辑地址").put("address", address));
            } else if (view.getId() == R.id.tv_delete_address) {
                CustomAlertDialog dialog = new CustomAlertDialog(this) {
                    @Override
                    public void onDialogConfirmClick() {
                        dismiss();
                        // The position goes along so deleteAddress can drop that row once the
                        // server confirms.
                        mPresenter.deleteAddress(address.getId(), position);
                    }

                    @Override
                    public void onDialogCancelClick() {
                        dismiss();
                    }
                };
                dialog.setTitle("温馨提示");
                dialog.setConfirm("确定");
                dialog.setCancel("取消");
                dialog.setMessage("确定删除地址吗？");
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        mPresenter.loadAddress(page);
    }

    /** Back from adding or editing an address: the list is loaded again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void loadAddress(BaseModel<Address> response) {
        if (mViewBinding.refresh.isRefreshing())
            mViewBinding.refresh.setRefreshing(false);
        total = response.total;
        mAdapter.setNewData(response.data);
        // Example: with total 12, a first page of 10 leaves more to load; once a later page brings
        // the list to 12, loading ends.
        if (mAdapter.getData().size() >= total)
            mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMore(List<Address> data) {
        mAdapter.addData(data);
        if (mAdapter.isLoading())
            mAdapter.loadMoreComplete();
        if (mAdapter.getData().size() >= total)
            mAdapter.loadMoreEnd(true);
    }

    @Override
    public void deleteAddress(int position) {
        mAdapter.remove(position);
        total--;
    }

    /** The server made address the default: it alone is marked so now. */
    @Override
    public void defaultAddress(Address address) {
        for (Address a : mAdapter.getData()) {
            // Compared by reference: the presenter marked the tapped list item itself as the
            // default, so every other item is cleared.
            if (a != address) a.setIsDefault(0);
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
        if (mAdapter.isLoading()) {
            // A failed load-more gives its page number back, so the next try asks for the same
            // page; the toast shows on any failure.
            page--;
            mAdapter.loadMoreFail();
        }
        if (mViewBinding.refresh.isRefreshing())
            mViewBinding.refresh.setRefreshing(false);
    }
}
