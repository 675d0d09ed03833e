/*
 * Loads the cart for the current user and level, sums price times quantity into a total, and shows
 * either the list or an empty message. Each row's delete button calls deleteFromCart on the same
 * MyCartHttp. A success with request code 2 reloads the whole cart, so the list and total are
 * rebuilt from a fresh load rather than edited locally. The adapter reads the carts field, which
 * each load replaces.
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

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Cart;
import britetec.com.xinghuo_daying.http.MyCartHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 购物车: the signed-in user's cart entries from the server (findShopCart) with their total; an entry's
 * delete button takes it out of the cart (delShopCart) and the cart is loaded again.
 * BookFragment and MineFragment2 open it after checking the login; signed out it opens the login screen instead.
 */
public class MYCartActivity extends BaseActivity {

    private ListView lvCart;
    private TextView tvEmptyCart;
    private TextView tvTotal;
    private List<Cart> carts = new ArrayList<>();
    private CartAdapter adapter = new CartAdapter();
    private MyCartHttp myCartHttp = new MyCartHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        setHeadTitle("购物车");
        lvCart = (ListView) findViewById(R.id.lvCart);
        tvEmptyCart = (TextView) findViewById(R.id.tvEmptyCart);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        lvCart.setAdapter(adapter);
        // reached signed out, it sends the user to the login screen as its callers do
        if (!LoginUtil.checkLogin(this, true)) {
            finish();
            return;
        }
        requestCart();
    }

    private void requestCart() {
        showProgress(true);
        // Both the user id and the current level type are sent, so the cart shown depends on the
        // level the user is in.
        myCartHttp.requestMyCart(AppHolder.getInstance().getUser().getId(), AppHolder.getInstance().getLevelType());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            // A null list becomes an empty one, so the loop, the adapter and the isEmpty checks
            // never meet null.
            carts = myCartHttp.getCartList() != null ? myCartHttp.getCartList() : new ArrayList<Cart>();
            double total = 0;
            for (Cart cart : carts) {
                // Price times quantity per entry: 19.9 × 2 plus 30.0 × 1 gives 69.8, shown as
                // "合计：¥69.80".
                total += cart.getpPresentPrice() * cart.getNum();
            }
            tvTotal.setText(String.format("合计：¥%.2f", total));
            // Exactly one of the empty message and the list is visible at a time.
            tvEmptyCart.setVisibility(carts.isEmpty() ? View.VISIBLE : View.GONE);
            lvCart.setVisibility(carts.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        // Code 2 only starts a reload; the reload's own code 0 reply is what redraws the list and
        // total.
        if (requestCode == 2) {
            requestCart();
        }
    }

    private class CartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carts.size();
        }

        @Override
        public Object getItem(int position) {
            return carts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MYCartActivity.this, R.layout.item_my_cart, null);
            }
            // Declared final so the listener below captures this row's entry. A new listener is
            // set on every bind, replacing the one left from the row's previous entry.
            final Cart cart = carts.get(position);
            ((TextView) convertView.findViewById(R.id.tvCartName)).setText(cart.getpName());
            ((TextView) convertView.findViewById(R.id.tvCartPrice)).setText("¥" + cart.getpPresentPrice());
            ((TextView) convertView.findViewById(R.id.tvCartNum)).setText("x" + cart.getNum());
            convertView.findViewById(R.id.tvCartDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress(true);
                    // The entry's own cart id is sent, not the row position, so the delete does
                    // not depend on list order.
                    myCartHttp.deleteFromCart(cart.getId());
                }
            });
            return convertView;
        }
    }
}
