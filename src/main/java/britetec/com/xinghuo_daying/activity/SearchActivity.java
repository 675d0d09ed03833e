/*
 * Runs a book search within one type. onCreate reads the type from the "typeId" extra and wires up
 * the list and the search button. onClick sends the trimmed text as the book name and starts the
 * first page request for that type. onRequestSuccess swaps in the fetched books and redraws.
 * ResultAdapter reads the activity's books field on every call, so replacing that field is enough
 * for the list to follow it, and row clicks index the same field.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.BookDetail;
import britetec.com.xinghuo_daying.fragment.TestPaperFragment;
import britetec.com.xinghuo_daying.http.BookListHttp;

/**
 * 搜索: the books of BookFragment's current type ("typeId") whose name holds the words typed
 * (bookList with bookName); a result opens its ShopItemDetailActivity.
 */
public class SearchActivity extends BaseActivity {

    private String typeId;
    private EditText etSearch;
    /**
     * Starts empty, so the list has no rows before the first search answer arrives.
     */
    private List<BookDetail> books = new ArrayList<>();
    private ResultAdapter adapter = new ResultAdapter();
    private BookListHttp bookListHttp = new BookListHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_book);
        setHeadTitle("搜索");
        typeId = getIntent().getStringExtra("typeId");
        etSearch = (EditText) findViewById(R.id.etSearch);
        ListView lvResult = (ListView) findViewById(R.id.lvResult);
        lvResult.setAdapter(adapter);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, ShopItemDetailActivity.class);
                intent.putExtra("bookId", books.get(position).getId());
                startActivity(intent);
            }
        });
        findViewById(R.id.tvSearch).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tvSearch) {
            // Surrounding spaces are dropped before the name is handed over; blank input is not
            // filtered out here and is sent as an empty name.
            bookListHttp.setBookName(etSearch.getText().toString().trim());
            showProgress(true);
            bookListHttp.firstRequest(typeId);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only code 0 replaces the list; every code still passes through BaseActivity first.
        if (requestCode == 0) {
            books = bookListHttp.getBooksNew();
            // Needed because the adapter holds no copy of the books; it learns of the new list
            // only through this redraw.
            adapter.notifyDataSetChanged();
        }
    }

    private class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views come from TestPaperFragment.bookRow, which receives the recycled
            // convertView along with the book at this position.
            return TestPaperFragment.bookRow(SearchActivity.this, convertView, books.get(position));
        }
    }
}
