/*
 * Coupon picker started for result. initData decodes the JSON list passed under "coupons" and
 * shows it through a data-bound adapter. Tapping a row puts that coupon in the result under
 * "coupon", sets RESULT_OK and finishes. ConfirmOrderActivity reads the reply in onActivityResult
 * to set the coupon id and recompute the price.
 */
package britetec.com.xinghuo_daying.ui.mine.order.confrim;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySelectedCouponsBinding;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.GsonUtils;

public class SelectedCouponsActivity extends DataBindingActivity<ActivitySelectedCouponsBinding> {

    private BaseQuickAdapter<Coupons, DataBindingViewHolder> mAdapter;

    @Override
    public void initView() {
        mViewBinding.header.setTitle("选择优惠方式");
        mViewBinding.header.setExit(v -> onBackPressed());
        mViewBinding.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Coupons, DataBindingViewHolder>(R.layout.item_coupons) {
            @Override
            protected void convert(DataBindingViewHolder helper, Coupons item) {
                helper.setData(item);
                helper.getBinding().setVariable(200, false);
            }
        };
        mViewBinding.recyclerView.setAdapter(mAdapter);

        // Removing first keeps the listener from being registered twice if initView runs again.
        mViewBinding.recyclerView.removeOnItemTouchListener(onItemClickListener);
        mViewBinding.recyclerView.addOnItemTouchListener(onItemClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_coupons;
    }

    @Override
    public void initData() {
        String coupons = getIntent().getStringExtra("coupons");
        // The TypeToken keeps the element type, so Gson builds Coupons objects rather than generic
        // maps.
        List<Coupons> couponsList = GsonUtils.getGson().fromJson(coupons, new TypeToken<List<Coupons>>() {
        }.getType());
        mAdapter.setNewData(couponsList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Returns the tapped coupon to the caller
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads from mAdapter's data. This list has no header, so position is the data index.
            Coupons coupons = mAdapter.getData().get(position);
            // Reuses the launching Intent as the result, so it carries the "coupons" JSON back as
            // well. The cast requires Coupons to be Serializable, matching getSerializableExtra on
            // the receiving side.
            Intent intent = getIntent().putExtra("coupon", (Serializable) coupons);
            setResult(RESULT_OK, intent);
            finish();
        }
    };
}
