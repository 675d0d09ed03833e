/*
 * Lists the products of the order given by the "orderId" extra. onResume requests the order
 * through NetWorkOrderViewHttp; on request code 0, onRequestSuccess replaces proList and notifies
 * the adapter, which reads that field directly. Each row shows the product image and name and a 评价
 * button that starts CommentOrderCompletedActivity with the product's id and its oId as "podId".
 * Because the request sits in onResume, the list is fetched again each time the screen comes back,
 * such as after a comment screen closes.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.MyOrder;
import britetec.com.xinghuo_daying.entity.OrderProduct;
import britetec.com.xinghuo_daying.http.NetWorkOrderViewHttp;

/**
 * 评价列表: the products of an order with several, each opening its comment screen (MyOrderDetailActivity
 * starts it with the "orderId" and opens CommentOrderCompletedActivity itself for a
 * single product, with its "productId" and "podId").
 */
public class CommentListActivity extends BaseActivity {

    private ListView lvCommentList;
    private CommentListAdapter adapter;
    private NetWorkOrderViewHttp netWorkOrderViewHttp;
    /**
     * Shared between the activity and its adapter; null until the first load, which the adapter
     * counts as zero rows.
     */
    private List<OrderProduct> proList;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        lvCommentList = (ListView) findViewById(R.id.lvCommentList);
        orderId = getIntent().getStringExtra("orderId");
        netWorkOrderViewHttp = new NetWorkOrderViewHttp(this, this);
        adapter = new CommentListAdapter();
        lvCommentList.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("评价");
    }

    @Override
    protected void onResume() {
        super.onResume();
        netWorkOrderViewHttp.request(orderId);
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            MyOrder myOrder = netWorkOrderViewHttp.getMyOrder();
            // A null order leaves the list that was already shown.
            if (myOrder != null) {
                proList = myOrder.getProList();
                adapter.notifyDataSetChanged();
            }
        }
    }

    class CommentListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return proList == null ? 0 : proList.size();
        }

        @Override
        public Object getItem(int position) {
            return proList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their inflated layout, but their views are still looked up and
            // refilled on every bind.
            if (convertView == null) {
                convertView = View.inflate(CommentListActivity.this, R.layout.item_comment_list, null);
            }
            final OrderProduct product = proList.get(position);
            ImageView ivProImage = (ImageView) convertView.findViewById(R.id.ivProImage);
            TextView tvProName = (TextView) convertView.findViewById(R.id.tvProName);
            TextView tvToComment = (TextView) convertView.findViewById(R.id.tvToComment);
            tvProName.setText(product.getName());
            // An empty or null image path shows the default image at once; otherwise Picasso shows
            // the default as a placeholder until the download arrives.
            if (!TextUtils.isEmpty(product.getImgPath())) {
                Picasso.with(CommentListActivity.this).load(product.getImgPath()).placeholder(R.drawable.default_image_s).into(ivProImage);
            } else {
                ivProImage.setImageResource(R.drawable.default_image_s);
            }
            tvToComment.setText("评价");
            // A new listener is set on each bind, so a recycled row opens the product now at its
            // position, not the one it showed before.
            tvToComment.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(CommentListActivity.this, CommentOrderCompletedActivity.class);
                    intent.putExtra("productId", product.getProductId());
                    // The order line's id travels as "podId", the key the comment screen reads.
                    intent.putExtra("podId", product.getoId());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
