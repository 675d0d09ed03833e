/*
 * Requests the address list once in onCreate and, on reply code 0, copies the entries into a list
 * this screen owns, which the adapter reads. Each row shows the receiver's name, the district and
 * the detail address joined with no separator, and a default marker. An empty message appears when
 * no addresses come back.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.MyAddress;
import britetec.com.xinghuo_daying.http.MyAddressListHttp;

/**
 * 收货地址: the logged-in user's delivery addresses, loaded with MyAddressListHttp; the default
 * one (isDef "1") is marked.
 */
public class MyAddressActivity extends BaseActivity {
    private ListView lvMyAddress;
    private TextView tvNoAddress;
    private MyAddressListHttp myAddressListHttp;
    /**
     * Owned here and refilled in place, so the adapter never needs a new reference.
     */
    private List<MyAddress> addresses = new ArrayList<>();
    private AddressAdapter adapter = new AddressAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        lvMyAddress = (ListView) findViewById(R.id.lvMyAddress);
        tvNoAddress = (TextView) findViewById(R.id.tvNoAddress);
        lvMyAddress.setAdapter(adapter);
        myAddressListHttp = new MyAddressListHttp(this, this);
        showProgress(true);
        myAddressListHttp.request();
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("收货地址");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            // Cleared before the copy so a repeated reply does not add duplicates.
            addresses.clear();
            // A null result leaves the list empty, which shows the no-address message.
            if (myAddressListHttp.getAddresses() != null) {
                addresses.addAll(myAddressListHttp.getAddresses());
            }
            tvNoAddress.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    private class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MyAddressActivity.this, R.layout.item_my_address, null);
            }
            // A missing district or detail becomes an empty string rather than "null"; for
            // example, district "海淀区" with a null detail shows just "海淀区".
            MyAddress address = addresses.get(position);
            ((TextView) convertView.findViewById(R.id.tvAddressName)).setText(address.getRealname());
            ((TextView) convertView.findViewById(R.id.tvAddressDetail)).setText(
                    (address.getDistrictCn() == null ? "" : address.getDistrictCn())
                            + (address.getDetailAddress() == null ? "" : address.getDetailAddress()));
            // Only the exact string "1" marks the default; null or any other value hides the
            // marker.
            convertView.findViewById(R.id.tvAddressDefault).setVisibility(
                    "1".equals(address.getIsDef()) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
