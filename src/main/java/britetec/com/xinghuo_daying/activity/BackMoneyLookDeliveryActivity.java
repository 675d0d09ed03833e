/*
 * Shows the tracking entries of a return shipment, together with the contact phone and address
 * passed in by the launching Intent. onCreate fills the two text views and attaches an empty
 * WuliuListAdapter. When an id is given, it also asks GetLogisticsByOrderIdHttp for the entries.
 * onRequestSuccess with code 6 replaces the shared items list and tells the adapter to redraw, and
 * because the adapter reads items directly it reports zero rows until then.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.DeliverInfoItem;
import britetec.com.xinghuo_daying.http.GetLogisticsByOrderIdHttp;

public class BackMoneyLookDeliveryActivity extends BaseActivity {
	private NoScrollListView listview;
	/**
	 * The helper is built during field initialisation with this activity, before onCreate runs, so
	 * it already exists when the request is sent.
	 */
	private GetLogisticsByOrderIdHttp getLogisticsByOrderIdHttp = new GetLogisticsByOrderIdHttp(this, this);
	private List<DeliverInfoItem> items;
	
	private WuliuListAdapter adapter;
	private String id,mobile,address;
	private TextView tvPhoneNumber,tvServiceAddress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_money_look_delivery);
		listview = (NoScrollListView) findViewById(R.id.listview);
		tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
		tvServiceAddress = (TextView) findViewById(R.id.tvServiceAddress);
        id=getIntent().getStringExtra("id");
		mobile=getIntent().getStringExtra("mobile");
		address=getIntent().getStringExtra("address");
		tvPhoneNumber.setText(mobile);
		tvServiceAddress.setText(address);
		adapter = new WuliuListAdapter();
		listview.setAdapter(adapter);
		// An empty or missing id sends no request: the list stays empty and only a toast is shown.
		if (!TextUtils.isEmpty(id)){
			getLogisticsByOrderIdHttp.requestBackMoneyLogistics(id);
			showProgressWithText(true,"获取物流信息");
		}else {
			UiUtil.showShortToast(this, "物流信息有误");
		}
	}
		
	@Override
	public void onRequestSuccess(int requestCode){
		super.onRequestSuccess(requestCode);
		// The result is used only if the helper and its returned info are both non-null. Otherwise
		// a code 6 result leaves the previous items in place.
		if(requestCode == 6 && getLogisticsByOrderIdHttp != null && getLogisticsByOrderIdHttp.getInfos() != null){
			// items is replaced by the result's list, and the adapter is then told to read it
			// again.
			items = getLogisticsByOrderIdHttp.getInfos().getData();
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		setHeadTitle("查看物流");
	}
	
	public class WuliuListAdapter extends BaseAdapter {

		
		@Override
		public int getCount() {
			// A null list counts as empty, so the list view can be attached before any data
			// exists.
			return items == null ? 0 : items.size();
		}

	
		@Override
		public Object getItem(int position) {
			// No item object is exposed, because getView builds rows straight from items by
			// position.
			return null;
		}

	
		@Override
		public long getItemId(int position) {
			return position;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when there is no recycled view. Its three child views are
			// cached in a ViewHolder tag, so a reused row skips the lookups.
			if(convertView == null){
				convertView = LayoutInflater.from(BackMoneyLookDeliveryActivity.this).inflate(R.layout.wuliu_list_item, null);
				holder = new ViewHolder();
				holder.flag = (ImageView) convertView.findViewById(R.id.imageFlag);
				holder.content = (TextView) convertView.findViewById(R.id.content);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}			
						
			// The first entry gets the ger_botd marker and gold text, and every other entry gets
			// ger_topd and dark gray. Both branches set all three properties, so a recycled row
			// never keeps another row's style.
			if(position == 0){
				holder.flag.setImageResource(R.drawable.ger_botd);
				holder.content.setTextColor(getResources().getColor(R.color.text_gold_for_black_bg));
				holder.time.setTextColor(getResources().getColor(R.color.text_gold_for_black_bg));
			}else{
				holder.flag.setImageResource(R.drawable.ger_topd);
				holder.content.setTextColor(getResources().getColor(R.color.text_gray_dark));
				holder.time.setTextColor(getResources().getColor(R.color.text_gray_dark));
			}
			
		
			// position stays within items.size(), since getCount reports that size.
			holder.content.setText(items.get(position).getContext());
			holder.time.setText(items.get(position).getTime());
			
			return convertView;
		}
		
		class ViewHolder {
			ImageView flag;
			TextView content, time;
		}
		
	};
}
