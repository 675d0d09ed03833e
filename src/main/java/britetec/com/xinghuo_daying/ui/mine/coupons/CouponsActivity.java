/*
 * Shows the user's coupons in a paged, pull-to-refresh RecyclerView and lets the user redeem a
 * code. initView wires the header, the refresh gesture, the footer toggle and the load-more
 * listener. initData then asks CouponsPresenter for the first page, and the presenter answers
 * through refresh, loadMore, commit or onError. The isUsed flag is shared state: it picks which
 * list the presenter fetches and how each row is drawn. The total from the last refresh decides
 * when paging stops. Redeeming goes through CouponsDialog, then reloads the valid list and opens
 * NewCouponsActivity.
 */
package britetec.com.xinghuo_daying.ui.mine.coupons;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityCouponsBinding;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class CouponsActivity extends BaseActivity<CouponsPresenter, ActivityCouponsBinding> implements CouponsContract.View {


    private BaseQuickAdapter<Coupons, DataBindingViewHolder> adapter;
    private int total;//优惠券总数量
    /**
     * False shows the valid list and true shows the other list. convert reads this flag, so after
     * changing it the rows are only redrawn once data is reloaded.
     */
    private boolean isUsed = false;
    private CouponsDialog dialog;
    private View checkUsed;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("我的优惠券");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.header.setRightText("兑换");
        mViewBinding.header.setRightClick(v -> exchange());
        mViewBinding.refresh.setColorSchemeResources(R.color.colorAccent);
        // Posting to the RecyclerView queues the reload on the UI thread's message loop, so it
        // runs after the refresh callback returns instead of inside it.
        mViewBinding.refresh.setOnRefreshListener(() -> mViewBinding.recyclerView.post(CouponsActivity.this::initData));
        mViewBinding.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Coupons, DataBindingViewHolder>(R.layout.item_coupons) {
            @Override
            protected void convert(DataBindingViewHolder helper, Coupons item) {
                helper.setData(item);
                helper.getBinding().setVariable(200, isUsed);
                // Only rows in the isUsed list get a status badge. Status 3 and status 2 each have
                // their own icon, and every other status falls to the last branch.
                if (isUsed) {
                    if (item.getStatus() == 3)
                        helper.setImageResource(R.id.iv_status, R.drawable.icon_coupons_used);
                    else if (item.getStatus() == 2)
                        helper.setImageResource(R.id.iv_status, R.drawable.icon_coupons_zy);
                    else
                        helper.setImageResource(R.id.iv_status, R.drawable.icon_coupons_expired);//这个是过期的
                }
            }
        };
        mViewBinding.recyclerView.setAdapter(adapter);
        // The offset is the number of rows already held, so with 10 rows loaded the next request
        // asks from 10.
        adapter.setOnLoadMoreListener(() -> mViewBinding.recyclerView.post(() -> mPresenter.loadMore(isUsed, adapter.getData().size())), mViewBinding.recyclerView);
        View view = getLayoutInflater().inflate(R.layout.item_footer_coupons, null);
        checkUsed = view.findViewById(R.id.check_used);
        // The footer label flips with the flag, and the reload starts again from offset 0 for the
        // newly chosen list.
        checkUsed.setOnClickListener(v -> {
            if (v instanceof TextView) {
                isUsed = !isUsed;
                if (isUsed)
                    ((TextView) v).setText("|　我的优惠券》");
                else
                    ((TextView) v).setText("|　查看无效券》");
                initData();
            }
        });
        adapter.setFooterView(view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void initData() {
        mPresenter.refresh(isUsed);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refresh(BaseModel<Coupons> model) {
        if (mViewBinding.refresh.isRefreshing())
            mViewBinding.refresh.setRefreshing(false);
        // The total is kept so loadMore can compare against it. For example, a total of 25 with 25
        // rows already held ends paging at once, so a short list never triggers a load-more
        // request.
        total = model.total;
        adapter.setNewData(model.data);
        if (adapter.getData().size() >= total)
            adapter.loadMoreEnd(true);
    }

    @Override
    public void commit(List<Coupons> data) {
        // A successful redemption always switches back to the valid list and resets the footer
        // label to match. It then opens the result screen with the coupons just drawn. Passing
        // needBack as false makes that screen's use-now button route onward instead of only going
        // back.
        isUsed = false;
        if (checkUsed instanceof TextView)
            ((TextView) checkUsed).setText("|　查看无效券》");
        initData();
        TRouter.go(NewCouponsActivity.class.getSimpleName(), Ext.EXT.create()
                .append("needBack",false)
                .put("coupons", data));
    }

    @Override
    public void loadMore(List<Coupons> data) {
        adapter.addData(data);
        // Clearing the loading state first lets loadMoreEnd then mark the list as finished when
        // the held count reaches total.
        if (adapter.isLoading())
            adapter.loadMoreComplete();
        if (adapter.getData().size() >= total)
            adapter.loadMoreEnd(true);
    }

    @Override
    public void onError(String message) {
        // Resets both the load-more footer and the refresh spinner, so a failed request from
        // either path does not leave an indicator stuck.
        ToastUtil.show(message);
        if (adapter.isLoading())
            adapter.loadMoreFail();
        if (mViewBinding.refresh.isRefreshing())
            mViewBinding.refresh.setRefreshing(false);
    }

    @Override
    public void onError(int code, String message) {
    }

    private void exchange() {
        // The dialog is built once and reused. Its listener passes the entered code to the
        // presenter, and the result comes back through commit or onError.
        if (dialog == null)
            dialog = new CouponsDialog(this, code -> mPresenter.commit(code));
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // Reports the shown dialog to GrowingIO. Each later isRightClass check runs only if no
        // earlier one matched, so at most one report is made.
        if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/coupons/CouponsDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/coupons/CouponsDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/coupons/CouponsDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("britetec/com/xinghuo_daying/ui/mine/coupons/CouponsDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }


}
