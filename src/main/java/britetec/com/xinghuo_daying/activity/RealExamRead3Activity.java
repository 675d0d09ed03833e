package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.SectionRead;
import britetec.com.xinghuo_daying.http.RealExamReadHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 全真考场阅读 (MyBoughtPaperActivity goes on with an unfinished reading paper by its
 * paperId, answer record and the answers given ("goOnList", from 999), and ElectronicExamPaperActivity's
 * reading part; RealExamReadHttp loads the paper): the reading paper's sections. Like the listening screen it
 * marks the paper as the reading exam in progress.
 */
public class RealExamRead3Activity extends BaseActivity {

    private RealExamReadHttp http = new RealExamReadHttp(this, this);
    private String paperId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        paperId = getIntent().getStringExtra("paperId");
        SharedPrefsUtil.putValue(this, "realExamPaperId", paperId);
        SharedPrefsUtil.putValue(this, "realExamType", 2);
        http.request(paperId);
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            List<String> rows = new ArrayList<>();
            if (http.getSectionReads() != null) {
                for (SectionRead section : http.getSectionReads()) {
                    rows.add(section.getName());
                }
            }
            ((TextView) findViewById(R.id.tvSummary)).setText(rows.isEmpty() ? "暂无阅读题" : "共 " + rows.size() + " 部分");
            ((ListView) findViewById(R.id.lvList)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("阅读");
    }
}
