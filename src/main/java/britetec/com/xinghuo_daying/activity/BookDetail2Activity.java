/*
 * onCreate sends the "bookId" extra to BookViewHttp. When request code 7 comes back, the book it
 * holds fills the two text views and the WebView.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.BookDetail;
import britetec.com.xinghuo_daying.http.BookViewHttp;

/**
 * 图书详情: the book of the "bookId" extra (banners and news items open it), its name, price and
 * detail page.
 */
public class BookDetail2Activity extends BaseActivity {
    private BookViewHttp bookViewHttp;
    private TextView tvBookName;
    private TextView tvBookPrice;
    private WebView wvBookDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail2);
        setHeadTitle("图书详情");
        tvBookName = (TextView) findViewById(R.id.tv_book_name);
        tvBookPrice = (TextView) findViewById(R.id.tv_book_price);
        wvBookDetail = (WebView) findViewById(R.id.wv_book_detail);
        // With a WebViewClient set, the detail page and the links it opens load inside this
        // WebView instead of being handed to a browser app.
        wvBookDetail.setWebViewClient(new WebViewClient());
        bookViewHttp = new BookViewHttp(this, this);
        showProgress(true);
        // A missing extra sends null as the id.
        bookViewHttp.request(getIntent().getStringExtra("bookId"));
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 7) {
            BookDetail book = bookViewHttp.getBook();
            tvBookName.setText(book.getpName());
            // The price is shown as it comes after the ¥ sign, so a price of 29.8 reads ¥29.8.
            tvBookPrice.setText("¥" + book.getpPresentPrice());
            // The detail's pContent is the address of the detail page.
            wvBookDetail.loadUrl(book.getpContent());
        }
    }
}
