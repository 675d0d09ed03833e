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
 * 学习视频 (written from MyBoughtPaperActivity, which opens it for a scanned series of type "xxsp" and hands it the series as "data"): the series' items; one with audio plays in the subtitle listening screen.
 */
public class SimpleVideoActivity extends BaseActivity {

    private List<SimpleSeries.SimpleData> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        SimpleSeries series = (SimpleSeries) getIntent().getSerializableExtra("data");
        datas = series == null ? null : series.getDataInfo();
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
                    Intent intent = new Intent(SimpleVideoActivity.this, WordScreenListenDetailActivity.class);
                    intent.putExtra("detail", detail);
                    intent.putExtra("from", "simple_scan");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("学习视频");
    }
}
