/*
 * Loads the user's books with MyPaperHttp.request(1) and shows each name in a plain list, with a
 * count in the summary line. The book whose product id equals the "defaultId" extra gets a default
 * marker. Tapping a row opens WordScreenListenActivity for that book's product id, with a CET-6 or
 * CET-4 title chosen by the current level type.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Book;
import britetec.com.xinghuo_daying.http.MyPaperHttp;

/**
 * 我的试卷 (MyBoughtPaperActivity's "more papers" link hands it the default paper's id as
 * "defaultId"; MyPaperHttp loads the books): the user's activated books, the default one marked; a book opens its
 * subtitle listening, as the book pages of WordScreenListenBookActivity do.
 */
public class MyPaperActivity extends BaseActivity {

    private MyPaperHttp http = new MyPaperHttp(this, this);
    private ListView lvList;
    /**
     * Set only when a reply arrives; row taps index into it, so taps rely on the rows having been
     * built from this same list.
     */
    private List<Book> books;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        lvList = (ListView) findViewById(R.id.lvList);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match books because the rows are built from the same list in the same
                // order.
                Book book = books.get(position);
                Intent intent = new Intent(MyPaperActivity.this, WordScreenListenActivity.class);
                // Level "02" gives the CET-6 title; any other level, null included, gives CET-4.
                intent.putExtra("tvTitle", "02".equals(AppHolder.getInstance().getLevelType()) ? "CET-6字幕听力" : "CET-4字幕听力");
                intent.putExtra("bookId", book.getProductId());
                startActivity(intent);
            }
        });
        http.request(1);
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            books = http.getBooks();
            String defaultId = getIntent().getStringExtra("defaultId");
            List<String> rows = new ArrayList<>();
            if (books != null) {
                for (Book book : books) {
                    // TextUtils.equals accepts null, so a missing defaultId marks no book;
                    // defaultId "p7" marks only the book whose product id is "p7".
                    rows.add(book.getName() + (TextUtils.equals(defaultId, book.getProductId()) ? "（默认）" : ""));
                }
            }
            ((TextView) findViewById(R.id.tvSummary)).setText("共 " + rows.size() + " 套试卷");
            // A new adapter is set on each reply rather than notifying an existing one.
            lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("我的试卷");
    }
}
