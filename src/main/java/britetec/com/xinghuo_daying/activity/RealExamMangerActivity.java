/*
 * Lists the downloaded real-exam papers from the local ORMLite store and opens a chosen one.
 * onCreate loads every record and skips the one kept under YEAR_LIST_ID and any without a name. It
 * fills papers and the row texts in step, so a tapped row's position indexes papers. A tap starts
 * ElectronicExamPaperActivity with that record and "cache" as its source.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.NewExercisesRecord;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewExercisesUtils;

/**
 * 全真考场下载管理 (RealExamCategoryActivity's download-manager button hands it the title
 * as "tvTitle"; it lists the papers that screen stores with ORMLiteDaoNewExercisesUtils when it downloads them):
 * the downloaded papers; one opens offline in the electronic paper.
 */
public class RealExamMangerActivity extends BaseActivity {

    /** The id under which RealExamCategoryActivity keeps its year list, which is no paper. */
    private static final String YEAR_LIST_ID = "250";

    /**
     * Stays parallel to the adapter's rows: entry i is the record behind row i.
     */
    private final List<NewExercisesRecord> papers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        List<String> rows = new ArrayList<>();
        // A null result is treated like an empty store, and the summary then reads "暂无下载的试卷".
        List<NewExercisesRecord> all = new ORMLiteDaoNewExercisesUtils(this).qryWsldAll();
        if (all != null) {
            for (NewExercisesRecord record : all) {
                // For example, a record with id "250" or with a null name gets no row and no place
                // in papers, so the two lists stay aligned.
                if (!YEAR_LIST_ID.equals(record.getId()) && record.getName() != null) {
                    papers.add(record);
                    rows.add(record.getName());
                }
            }
        }
        ((TextView) findViewById(R.id.tvSummary)).setText(rows.isEmpty() ? "暂无下载的试卷" : "已下载 " + rows.size() + " 套试卷");
        ListView lvList = (ListView) findViewById(R.id.lvList);
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RealExamMangerActivity.this, ElectronicExamPaperActivity.class);
                // The paper's id, name and image url all come from the record at the tapped
                // position.
                intent.putExtra("paperId", papers.get(position).getId());
                intent.putExtra("paperName", papers.get(position).getName());
                intent.putExtra("imageView", papers.get(position).getImUrl());
                intent.putExtra("from", "cache");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        String title = getIntent().getStringExtra("tvTitle");
        // Without a "tvTitle" extra the title falls back to "下载管理".
        setHeadTitle(title == null ? "下载管理" : title);
    }
}
