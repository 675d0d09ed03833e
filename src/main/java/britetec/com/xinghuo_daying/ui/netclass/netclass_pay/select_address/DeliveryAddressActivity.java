/*
 * Shows the user's delivery addresses in a vertical RecyclerView through MyAddressListAdapter and
 * handles taps on each row's delete, edit and select controls. initView builds the adapter over
 * this activity's own addressList, so choosing an address changes those objects in place and a
 * full refresh redraws every row's icon. initData asks the presenter for the list, and the
 * presenter answers through the View callbacks of DeliveryAddressContract.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.select_address;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityDeliveryAddressBinding;
import britetec.com.xinghuo_daying.model.ReceiveAddress;
import britetec.com.xinghuo_daying.ui.netclass.netclass_pay.select_address.adapter.MyAddressListAdapter;
import britetec.com.xinghuo_daying.utils.AnimationUtils;

public class DeliveryAddressActivity extends BaseActivity<DeliveryAddressPresenter, ActivityDeliveryAddressBinding> implements DeliveryAddressContract.View {

    private MyAddressListAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so changes made here are what the rows
     * display.
     */
    private List<ReceiveAddress> addressList;

    @Override
    public void initView() {
        addressList = new ArrayList<>();
        mAdapter = new MyAddressListAdapter(R.layout.item_delivery_address,addressList);
        mViewBinding.rcvDeliveryAddress.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rcvDeliveryAddress.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(AnimationUtils.randomAnimation());
        // Load-more paging is turned off, so the list shows only what it is given.
        mAdapter.setEnableLoadMore(false);
        initEvent();
    }

    private void initEvent(){
        // Child clicks arrive only for the views the adapter registers in convert: ll_edit,
        // ll_delete and address_selected.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.ll_delete:
                    // Asks the user to confirm before deleting. The Cancel button only dismisses
                    // the dialog.
                    AlertDialog alertDialog3 = new AlertDialog.Builder(DeliveryAddressActivity .this)
                            .setMessage("确定删除地址吗？")
                            .setPositiveButton("确定", (dialogInterface, i) -> {

                            })
                            .setNegativeButton("取消", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                            }).create();
                    alertDialog3.show();
                    // GrowingIO tracking of the shown dialog
                    boolean tracked = false;
                    // GrowingIO tracking. The checks run in order, and the tracked flag stops the
                    // chain after the first match, so at most one VdsAgent call is made for this
                    // dialog.
                    if (VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                            "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) alertDialog3);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                            "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) alertDialog3);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                            "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) alertDialog3);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("android/support/v7/app/AlertDialog", "show", "()V",
                            "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) alertDialog3);
                    }
                    break;
                case R.id.ll_edit:
                    // Opens the edit-address screen through the router key "netclass_editaddress".
                    TRouter.go("netclass_editaddress");
                    break;
                case R.id.address_selected:
                    // Clears every address's default flag first, so only the tapped row ends up as
                    // "1". For example, tapping position 2 in a three-item list leaves the flags
                    // "0", "0", "1".
                    for (int i = 0;i<addressList.size();i++){
                        addressList.get(i).setIsDef("0");
                    }
                    addressList.get(position).setIsDef("1");
                    // A full refresh is needed because the previously selected row's icon changes
                    // as well as the tapped one.
                    mAdapter.notifyDataSetChanged();
                    break;
            }

        });
    }


    @Override
    public void initData() {
        // Passes the presenter's DEFAULT (0) as the page and 0 as the request type.
        mPresenter.loadAddressListData(mPresenter.DEFAULT, 0);
    }

    @Override
    public void onError(int requestType, String errorMsg) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    public void dataResponse(int requestType, List<ReceiveAddress> addressList) {

    }

    @Override
    public void defaultResult(String flag) {

    }

    @Override
    public void deleteResult(String flag) {

    }

}
