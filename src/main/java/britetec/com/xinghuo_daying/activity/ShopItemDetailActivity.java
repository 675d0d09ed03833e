/*
 * Shows one book's detail. onCreate takes the id from the intent, requests the detail with
 * BookViewHttp and mounts the comment fragment. onRequestSuccess fills in the name, price and
 * brief when the answer with code 7 arrives.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.BookDetail;
import britetec.com.xinghuo_daying.fragment.BookCommentFragment;
import britetec.com.xinghuo_daying.http.BookViewHttp;

/**
 * 教材商品详情: the book's name, price and brief from bookView, with its comments below
 * (BookCommentFragment, which reads bookId from this screen).
 */
public class ShopItemDetailActivity extends BaseActivity {

    /** The book shown, from the "bookId" extra. */
    public String bookId;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvBrief;
    private BookViewHttp bookViewHttp = new BookViewHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the fragment is added, so bookId is already set when the fragment looks it
        // up.
        bookId = getIntent().getStringExtra("bookId");
        setContentView(R.layout.activity_shop_item_detail);
        setHeadTitle("商品详情");
        tvName = (TextView) findViewById(R.id.tvName);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvBrief = (TextView) findViewById(R.id.tvBrief);
        bookViewHttp.request(bookId);
        // On re-creation the fragment manager restores the comment fragment itself; adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flComment, new BookCommentFragment())
                    .commit();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 7) {
            BookDetail book = bookViewHttp.getBook();
            tvName.setText(book.getpName());
            // The price is shown as given after a ¥ sign; for example, 39.8 becomes ¥39.8.
            tvPrice.setText("¥" + book.getpPresentPrice());
            tvBrief.setText(book.getBrief());
        }
    }
}
