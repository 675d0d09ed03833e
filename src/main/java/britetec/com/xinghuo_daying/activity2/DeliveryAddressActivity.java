/*
 * Shows the user's delivery addresses in a list where they can add, edit, delete or mark one as
 * default, and keeps them on this screen until a default is seen. Each onResume sends the list
 * request through MyAddressListHttp2 and attaches a fresh adapter. onRequestSuccess then acts on
 * the request code: 13 stores the loaded list, 1 reloads it, and 0 redraws the rows. The adapter
 * reads the shared addressList field and sets isSelect when it draws a row whose isDef is "1".
 * Both the back key and rl_back finish the activity only while isSelect is true.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ReceiveAddress;
import britetec.com.xinghuo_daying.http.MyAddressListHttp2;

public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = "DeliveryAddressActivity";

    private ListView lv_delivery_address;

    private RelativeLayout rl_back;

    private TextView tvTitle;

    private TextView tv_new_address;

    /**
     * Built in the constructor, so it exists before onCreate; this activity is passed as both of
     * its arguments.
     */
    private MyAddressListHttp2 myAddressListHttp;

    /**
     * Replaced on each code-13 success and read by position in every adapter row; it stays null
     * until the first load, which getCount handles.
     */
    private List<ReceiveAddress> addressList;

    private MyAddressListAdapter myAddressListAdapter;

    private LinearLayout no_address;

    /**
     * Forwarded unchanged to every setDefaultRequest call; onCreate overwrites the "" default, and
     * getStringExtra returns null when the intent carries no such extra.
     */
    private String orderCode = "";

    public DeliveryAddressActivity() {
        myAddressListHttp = new MyAddressListHttp2(this, this);
    }

    /**
     * Exit gate: cleared whenever a request is sent or completes, and set again only by drawing a
     * default row or by loading an empty list.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);

        orderCode = getIntent().getStringExtra("orderCode");

        initView();
    }

    public void initView() {
        lv_delivery_address = (ListView) findViewById(R.id.lv_delivery_address);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_new_address = (TextView) findViewById(R.id.tv_new_address);
        no_address = (LinearLayout) findViewById(R.id.no_address);
    }

    @Override
    public void onBackPressed() {
        // Same gate as the rl_back button: without a default the dialog only dismisses itself and
        // the activity stays open.
        if (isSelect) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("没有选择默认地址，请选择一个默认地址")
                    .setPositiveButton("确定",  new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs on return from EditAddressActivity, so edits and new addresses made
        // there are picked up by the reload below.
        rl_back.setOnClickListener(this);
        tv_new_address.setOnClickListener(this);
        tvTitle.setText("我的地址");

        // Without a network no request is sent and no adapter is created, so the list keeps
        // whatever adapter an earlier resume set.
        if (isHasNetWork()){
            myAddressListHttp.request();
            // Cleared before data arrives so a default drawn from the previous list cannot allow
            // leaving while the new one loads.
            isSelect = false;
            showProgress(true);
            myAddressListAdapter = new MyAddressListAdapter();
            lv_delivery_address.setAdapter(myAddressListAdapter);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v.getId() == R.id.rl_back) {
            if (isSelect) {
                finish();
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("没有选择默认地址，请选择一个默认地址")
                        .setPositiveButton("确定",  new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();

                            }
                        })
                        .create()
                        .show();

            }
        } else if (v.getId() == R.id.tv_new_address) {//创建新地址
            Intent intent = new Intent(this, EditAddressActivity.class);
            // An empty id opens the editor for a new address rather than an existing one.
            intent.putExtra("userAddressId","");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
        super.onRequestError(requestCode, errorCode, errorInfo);
        UiUtil.showShortToast(DeliveryAddressActivity.this, errorInfo);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 13 means the list arrived. Only the first address with isDef "1" is resent as
        // default with orderCode; for example, with three addresses where only the second is "1",
        // one setDefaultRequest is sent with the second id.
        if (requestCode == 13) {
            addressList = myAddressListHttp.getAddresses();
            Log.e(TAG,addressList.toString());
            for (int i = 0; i < addressList.size(); i++) {
                String isDef = addressList.get(i).getIsDef();
                if ("1".equals(isDef)) {
                    String addressId = addressList.get(i).getId();
                    myAddressListHttp.setDefaultRequest(addressId,orderCode);
                    break;
                }
            }
            // With no addresses there is nothing to choose, so leaving is allowed and the
            // empty-state view replaces the list.
            if (addressList.size() == 0) {
                no_address.setVisibility(View.VISIBLE);
                isSelect = true;
                lv_delivery_address.setVisibility(View.GONE);

            } else if (addressList.size() > 0) {
                Log.e(TAG,"test-------");
                no_address.setVisibility(View.GONE);
                lv_delivery_address.setVisibility(View.VISIBLE);
            }
            // Safe to call without a null check because onResume creates the adapter in the same
            // step that sends the list request.
            myAddressListAdapter.notifyDataSetChanged();
        }
        // Code 1 refetches the whole list, and its code-13 reply rebuilds the rows.
        if (requestCode == 1) {
            myAddressListHttp.request();
            isSelect = false;
        }
        if (requestCode == 0) {
            // The redraw this schedules runs after this method returns, so isSelect is cleared
            // first and is set again only if a redrawn row is default.
            if (myAddressListAdapter != null) {
                myAddressListAdapter.notifyDataSetChanged();
            }
            isSelect = false;

        }
    }

    //收货地址的Adapter
    class MyAddressListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until the first list arrives keeps getView from touching a null list.
            return addressList == null ? 0 : addressList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows never go through getItem or getItemId; each listener reads addressList by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates its layout and caches its child views in a ViewHolder tag; a
            // recycled row reuses that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(DeliveryAddressActivity.this, R.layout.item_delivery_address, null);
                viewHolder.address_selected = (ImageView) convertView.findViewById(R.id.address_selected);
                viewHolder.tv_receiver = (TextView) convertView.findViewById(R.id.tv_receiver);
                viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.tv_telephone = (TextView) convertView.findViewById(R.id.tv_telephone);
                viewHolder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_edit);
                viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Listeners are attached again on every bind because a recycled row may last have
            // shown another position; each one captures this call's position.
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {//编辑
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(DeliveryAddressActivity.this, EditAddressActivity.class);
                    intent.putExtra("userAddressId",addressList.get(position).getId());
                    startActivity(intent);

                }
            });

            viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {//删除
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    new AlertDialog.Builder(DeliveryAddressActivity.this)
                            .setMessage("确定删除地址吗？")
                            .setPositiveButton("确定",  new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    // Sends both the id and the row's isDef flag. Nothing changes
                                    // locally until the request succeeds and the list is reloaded.
                                    myAddressListHttp.deleteRequest(addressList.get(position).getId(), addressList.get(position).getIsDef());
                                    showProgress(true);


                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            });

            // Each field shows its value only when it is non-empty, and is cleared otherwise.
            if (!TextUtils.isEmpty(addressList.get(position).getRealName())) {
                // Empty fields are cleared explicitly because a recycled row would otherwise keep
                // the previous address's text.
                viewHolder.tv_receiver.setText("收货人：" + addressList.get(position).getRealName());
            } else {
                viewHolder.tv_receiver.setText("");
            }
            if (!TextUtils.isEmpty(addressList.get(position).getDetailAddress())) {
                viewHolder.tv_address.setText("地址：" + addressList.get(position).getDetailAddress());
            } else {
                viewHolder.tv_address.setText("");
            }
            if (!TextUtils.isEmpty(addressList.get(position).getPhone())) {
                viewHolder.tv_telephone.setText("联系电话：" + addressList.get(position).getPhone());
            } else {
                viewHolder.tv_telephone.setText("");
            }
            viewHolder.address_selected.setOnClickListener(new View.OnClickListener() {//默认地址
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Every local flag is reset to "0" and this row's flag is set to "1" before
                    // the request goes out. The row images update only the next time the adapter
                    // is notified.
                    for (int i = 0; i < addressList.size(); i++) {
                        addressList.get(i).setIsDef("0");
                    }
                    addressList.get(position).setIsDef("1");
                    myAddressListHttp.setDefaultRequest(addressList.get(position).getId(), orderCode);
                    showProgress(true);
                }
            });
            // isSelect depends on drawing: only default rows that getView actually renders set it,
            // and nothing here clears it for non-default rows.
            if (!TextUtils.isEmpty(addressList.get(position).getIsDef()) && addressList.get(position).getIsDef().equals("1")) {
                viewHolder.address_selected.setImageResource(R.drawable.xuanzhongdizhi3x);//选中
                isSelect = true;

            } else {
                viewHolder.address_selected.setImageResource(R.drawable.weixuanzhongdizhi3x);//未选中
            }
            return convertView;
        }


        /**
         * Holds one row's child views so that rebinding a recycled row skips the findViewById
         * lookups.
         */
        class ViewHolder {

            TextView tv_receiver;
            TextView tv_address;
            TextView tv_telephone;
            LinearLayout ll_edit;
            LinearLayout ll_delete;
            ImageView address_selected;
        }
    }
}
