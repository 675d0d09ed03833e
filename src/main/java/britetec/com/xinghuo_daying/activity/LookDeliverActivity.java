/*
 * Requests the logistics of the order passed as "id", then fills in the carrier name, the waybill
 * number and a list of tracking entries. The adapter reads the items field directly. That field
 * starts null and is set only on success, so the list stays empty until a reply arrives.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.DeliverInfo;
import britetec.com.xinghuo_daying.entity.DeliverInfoItem;
import britetec.com.xinghuo_daying.http.GetLogisticsByOrderIdHttp;

/**
 * 查看物流: the delivery of an order (MyOrderDetailActivity starts it with the order's "id";
 * GetLogisticsByOrderIdHttp requests it by order id, as BackMoneyLookDeliveryActivity does).
 */
public class LookDeliverActivity extends BaseActivity {

    private TextView tvLogName;
    private TextView tvLogCode;
    private ListView lvDeliver;
    private DeliverAdapter adapter;
    /**
     * Null until the first successful reply; getCount treats null as zero rows.
     */
    private List<DeliverInfoItem> items;
    private GetLogisticsByOrderIdHttp getLogisticsByOrderIdHttp = new GetLogisticsByOrderIdHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_deliver);
        tvLogName = (TextView) findViewById(R.id.tvLogName);
        tvLogCode = (TextView) findViewById(R.id.tvLogCode);
        lvDeliver = (ListView) findViewById(R.id.lvDeliver);
        adapter = new DeliverAdapter();
        lvDeliver.setAdapter(adapter);
        // A missing "id" extra is passed on as null.
        getLogisticsByOrderIdHttp.request(getIntent().getStringExtra("id"));
        showProgressWithText(true, "获取物流信息");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("查看物流");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // This screen answers to request code 7, not 0, and ignores a reply that carries no info
        // object.
        if (requestCode == 7 && getLogisticsByOrderIdHttp.getInfos() != null) {
            DeliverInfo info = getLogisticsByOrderIdHttp.getInfos();
            tvLogName.setText("物流公司:" + info.getLogName());
            tvLogCode.setText("运单编号:" + info.getLogCode());
            // items now points at the reply's list, and notifyDataSetChanged makes the list view
            // redraw from it.
            items = info.getData();
            adapter.notifyDataSetChanged();
        }
    }

    class DeliverAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check lets the list be shown before any reply has come in.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated once and then reused; both text views are reset on every call
                // so a recycled row shows its new entry.
                convertView = View.inflate(LookDeliverActivity.this, R.layout.wuliu_list_item, null);
            }
            ((TextView) convertView.findViewById(R.id.content)).setText(items.get(position).getContext());
            ((TextView) convertView.findViewById(R.id.time)).setText(items.get(position).getTime());
            return convertView;
        }
    }
}
