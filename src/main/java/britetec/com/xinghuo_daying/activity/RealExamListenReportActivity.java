package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.TestListen;

/**
 * 听力成绩报告 (RealExamListen3Activity hands it the answered questions under "list", the
 * paper's sections, paperId, paperName and recordId when the listening part is submitted or estimated): how
 * many questions were answered right, and each question's number with right or wrong.
 */
public class RealExamListenReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        List<TestListen> tests = (List<TestListen>) getIntent().getSerializableExtra("list");
        List<String> rows = new ArrayList<>();
        int right = 0;
        if (tests != null) {
            for (TestListen test : tests) {
                if (test.isRight()) {
                    right++;
                }
                rows.add(test.getsNumber() + ". " + (test.isRight() ? "正确" : "错误"));
            }
        }
        ((TextView) findViewById(R.id.tvSummary)).setText("答对 " + right + " / " + rows.size() + " 题");
        ((ListView) findViewById(R.id.lvList)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onStart() {
        super.onStart();
        String paperName = getIntent().getStringExtra("paperName");
        setHeadTitle(paperName == null ? "听力成绩报告" : paperName);
    }
}
