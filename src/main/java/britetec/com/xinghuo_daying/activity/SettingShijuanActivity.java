/*
 * Lists the user's activated papers and sets one as the default. onCreate asks MyPaperHttp for the
 * list with request(1). onRequestSuccess renders that list as plain text rows for code 0, marking
 * the current default. For code 1 it shows a toast and closes the screen. A tap stores the chosen
 * product id and sends it with setDefault; the books field links the two steps, because row
 * positions index it directly.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Book;
import britetec.com.xinghuo_daying.http.MyPaperHttp;

/**
 * 设置默认试卷 (MyBoughtPaperActivity's "set the default paper" button and dialogs hand it
 * the current default's id as "defaultId"; MyPaperHttp loads the books): the user's activated books; tapping one makes it
 * the default paper that the subtitle listening and the writing lists go with.
 */
public class SettingShijuanActivity extends BaseActivity {

    private MyPaperHttp http = new MyPaperHttp(this, this);
    private ListView lvList;
    private List<Book> books;
    private String defaultId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        defaultId = getIntent().getStringExtra("defaultId");
        lvList = (ListView) findViewById(R.id.lvList);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows were built one per book in list order, so the position picks the tapped
                // book; the new id is kept before the answer comes back.
                defaultId = books.get(position).getProductId();
                http.setDefault(defaultId);
                showProgress(true);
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
            List<String> rows = new ArrayList<>();
            if (books != null) {
                for (Book book : books) {
                    // A row gets the （默认） mark when its product id equals defaultId; for example,
                    // defaultId "12" marks only the books whose product id is "12".
                    rows.add(book.getName() + (TextUtils.equals(defaultId, book.getProductId()) ? "（默认）" : ""));
                }
            }
            ((TextView) findViewById(R.id.tvSummary)).setText(rows.isEmpty() ? "暂无已激活的试卷" : "点击设为默认试卷");
            // A fresh adapter is set on each list answer, replacing any earlier rows.
            lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        }
        if (requestCode == 1) {
            UiUtil.showShortToast(this, "设置成功");
            // Closing the screen returns to the caller once the default is saved.
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart so the title is reapplied each time the screen becomes visible.
        setHeadTitle("设置默认试卷");
    }
}
