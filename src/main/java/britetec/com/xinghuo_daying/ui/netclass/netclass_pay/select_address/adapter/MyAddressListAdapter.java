/*
 * Binds each ReceiveAddress to an item row. It fills the receiver, address and phone labels and
 * picks the selected or unselected icon from the isDef flag. It registers the edit, delete and
 * select controls as child click targets, so the hosting activity's item-child listener receives
 * those taps.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.select_address.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ReceiveAddress;

public class MyAddressListAdapter extends BaseQuickAdapter<ReceiveAddress, BaseViewHolder> {

    /**
     * Becomes true once any row with isDef "1" is bound. Nothing in this adapter sets it back to
     * false.
     */
    public boolean isSelect = false;

    public MyAddressListAdapter(@LayoutRes int layoutResId, @Nullable List<ReceiveAddress> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveAddress item) {
        TextView tvReceiver = helper.getView(R.id.tv_receiver);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvTelephone = helper.getView(R.id.tv_telephone);

        ImageView addressSelected = helper.getView(R.id.address_selected);
        // Registration runs on every bind. Without it, the activity's child-click listener would
        // never see taps on these three views.
        helper.addOnClickListener(R.id.ll_edit)
                .addOnClickListener(R.id.ll_delete)
                .addOnClickListener(R.id.address_selected);

        // A label is set only when its field is non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(item.getRealName())) {
            tvReceiver.setText("收货人：" + item.getRealName());
        } else {
            tvReceiver.setText("");
        }
        if (!TextUtils.isEmpty(item.getDetailAddress())) {
            tvAddress.setText("地址：" + item.getDetailAddress());
        } else {
            tvAddress.setText("");
        }
        if (!TextUtils.isEmpty(item.getPhone())) {
            tvTelephone.setText("联系电话：" + item.getPhone());
        } else {
            tvTelephone.setText("");
        }
        // isEmpty guards against null before equals is called. A null or "0" flag shows the
        // unselected icon, and only the exact string "1" shows the selected one.
        if (!TextUtils.isEmpty(item.getIsDef()) && item.getIsDef().equals("1")) {
            addressSelected.setImageResource(R.drawable.xuanzhongdizhi3x);
            isSelect = true;
        } else {
            addressSelected.setImageResource(R.drawable.weixuanzhongdizhi3x);
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Delegates unchanged to BaseQuickAdapter's holder creation.
        return super.createBaseViewHolder(view);
    }
}
