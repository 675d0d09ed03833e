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

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.SimpleSeries;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;

/**
 * 考场英语 (MyBoughtPaperActivity opens it for a scanned series of type "kcyy" and hands it the series as "data"): the series' items; one with audio plays in the subtitle listening screen.
 * The other scanned series' screens are this list under their own titles.
 */
public class SimpleExamOnlineActivity extends BaseActivity {

    private List<SimpleSeries.SimpleData> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        datas = items();
        List<String> rows = new ArrayList<>();
        if (datas != null) {
            for (SimpleSeries.SimpleData data : datas) {
                rows.add(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
            }
        }
        ((TextView) findViewById(R.id.tvSummary)).setText(rows.isEmpty() ? "暂无内容" : "共 " + rows.size() + " 项");
        ListView lvList = (ListView) findViewById(R.id.lvList);
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // an item with audio plays in the subtitle listening screen, as a scanned one does
                SimpleSeries.SimpleData data = datas.get(position);
                if (!TextUtils.isEmpty(data.getUrl())) {
                    WordScreenListenDetail detail = new WordScreenListenDetail();
                    detail.setContent(data.getContent());
                    detail.setAudioUrl(data.getUrl());
                    detail.setLyricList(data.getLyricList());
                    Intent intent = new Intent(SimpleExamOnlineActivity.this, WordScreenListenDetailActivity.class);
                    intent.putExtra("detail", detail);
                    intent.putExtra("from", "simple_scan");
                    startActivity(intent);
                }
            }
        });
    }

    /** The items listed: the series handed over as "data". */
    protected List<SimpleSeries.SimpleData> items() {
        SimpleSeries series = (SimpleSeries) getIntent().getSerializableExtra("data");
        return series == null ? null : series.getDataInfo();
    }

    protected String title() {
        return "考场英语";
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle(title());
    }
}
