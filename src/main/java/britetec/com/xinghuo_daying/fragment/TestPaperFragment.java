/*
 * Shows a list of books fetched by type id and opens a detail screen when one is tapped. The type
 * id arrives in the fragment arguments. onViewCreated reads it, wires the ListView to a
 * BookAdapter over the books field, and starts BookListHttp only when the id is present. A success
 * callback with request code 0 swaps in the helper's list and refreshes the adapter. bookRow is
 * public and static and needs only a context, a row view and a book.
 */
package britetec.com.xinghuo_daying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ShopItemDetailActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.entity.BookDetail;
import britetec.com.xinghuo_daying.http.BookListHttp;

/**
 * The books of one type of BookFragment's book types (bookList by typeId); a book opens its
 * ShopItemDetailActivity. With no type (no network) the list stays empty.
 */
public class TestPaperFragment extends BaseFragment {

    private String typeId;
    /**
     * Starts empty, so the list shows zero rows until the first successful response; it is
     * replaced as a whole, never appended to.
     */
    private List<BookDetail> books = new ArrayList<>();
    private BookAdapter adapter = new BookAdapter();
    private BookListHttp bookListHttp;

    /**
     * Values travel in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, unlike plain fields.
     */
    public static TestPaperFragment newInstance(String typeId, String typeName) {
        TestPaperFragment fragment = new TestPaperFragment();
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        args.putString("typeName", typeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params are not resolved against
        // the container.
        return View.inflate(getActivity(), R.layout.fragment_test_paper, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        typeId = getArguments().getString("typeId");
        ListView lvBooks = (ListView) view.findViewById(R.id.lvBooks);
        lvBooks.setAdapter(adapter);
        lvBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopItemDetailActivity.class);
                // position indexes the same books list the adapter counts, so the tapped row and
                // the opened book match.
                intent.putExtra("bookId", books.get(position).getId());
                startActivity(intent);
            }
        });
        // Without a type id no request is sent and bookListHttp stays null. The success callback,
        // which reads it, follows only a sent request.
        if (typeId != null) {
            bookListHttp = new BookListHttp(getActivity(), this);
            bookListHttp.firstRequest(typeId);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only code 0 updates the list here; other codes are handled by the base class alone.
        if (requestCode == 0) {
            books = bookListHttp.getBooksNew();
            adapter.notifyDataSetChanged();
        }
    }

    /** One row per book: its name and price (SearchActivity shows its results the same way). */
    public static View bookRow(android.content.Context context, View convertView, BookDetail book) {
        // A recycled row is reused, and both text views are overwritten so nothing of the previous
        // book remains. Example: a present price of 29.9 shows as "¥29.9".
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_test_paper, null);
        }
        ((TextView) convertView.findViewById(R.id.tvBookName)).setText(book.getpName());
        ((TextView) convertView.findViewById(R.id.tvBookPrice)).setText("¥" + book.getpPresentPrice());
        return convertView;
    }

    private class BookAdapter extends BaseAdapter {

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
            // Every row is drawn by the shared static builder, so this list and any other caller
            // of bookRow look the same.
            return bookRow(getActivity(), convertView, books.get(position));
        }
    }
}
