/*
 * Shows the listening list saved on external storage. onCreate deserializes a List<ListenArea>
 * from spark_download/simple_subtitle.txt and lists each entry by name under a count summary. A
 * tap opens WordScreenListenDetailActivity in "simple_list" mode, passing only the tapped
 * position. The detail screen works from the same saved list, so the row order here has to match
 * the file's list order.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ListenArea;

/**
 * 字幕听力列表 (WordScreenListenDetailActivity returns here from a scanned listening, and
 * whose "simple_list" mode reads the listening list kept in spark_download/simple_subtitle.txt): the
 * listenings of that list; one opens in the detail at its place, with its neighbours a tap away.
 */
public class SimpleWordScreenListActivity extends BaseActivity {

    private List<ListenArea> listenAreas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/spark_download/simple_subtitle.txt");
        // A missing or zero-length file is not read, which leaves listenAreas null and the list
        // empty.
        if (file.exists() && file.length() > 0) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The cast is unchecked; a stored object that is not a List fails with a
                // ClassCastException, which the catch below handles.
                listenAreas = (List<ListenArea>) ois.readObject();
                ois.close();
            } catch (Exception e) {
                // Any failure while reading (I/O, a bad stream, an unknown class) leaves the
                // screen empty instead of ending the activity with an exception.
                listenAreas = null;
            } finally {
                // The file stream is also closed here, because ObjectInputStream's constructor or
                // readObject can throw before ois.close() runs.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        List<String> rows = new ArrayList<>();
        if (listenAreas != null) {
            for (ListenArea area : listenAreas) {
                rows.add(area.getName());
            }
        }
        ((TextView) findViewById(R.id.tvSummary)).setText(rows.isEmpty() ? "暂无听力" : "共 " + rows.size() + " 篇听力");
        ListView lvList = (ListView) findViewById(R.id.lvList);
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SimpleWordScreenListActivity.this, WordScreenListenDetailActivity.class);
                intent.putExtra("from", "simple_list");
                // Only the index travels; the detail screen looks the entry up itself.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("字幕听力");
    }
}
