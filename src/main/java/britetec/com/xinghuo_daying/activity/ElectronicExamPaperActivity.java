/*
 * Lists the two parts of a paper; tapping one asks the server to start an answer record for that
 * paper and part, then opens the part's exam screen. The tapped position is kept in the part field
 * because the success callback carries only a request code. Position 0 leads to
 * RealExamListen3Activity and any other position to RealExamRead3Activity. The paper id, name and
 * "from" extras are read once in onCreate and forwarded.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ExercisesRecord;
import britetec.com.xinghuo_daying.http.StartExercisesHttp;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

/**
 * 电子试卷 (RealExamCategoryActivity opens a paper with its paperId, paperName, cover
 * ("imageView") and "from" ("cache" when it was downloaded), and MyBoughtPaperActivity goes on
 * with a paper here): the paper's listening and reading parts. A part starts an answer record on the server
 * (StartExercisesHttp, type 0 listening, 1 reading) and opens its exam screen with that record.
 */
public class ElectronicExamPaperActivity extends BaseActivity {

    /**
     * Row order matters: the list position is sent as the part number and also picks the exam
     * screen.
     */
    private static final String[] PARTS = {"听力", "阅读"};

    private StartExercisesHttp startExercisesHttp = new StartExercisesHttp(this, this);
    private String paperId;
    private String paperName;
    private String from;
    private int part;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        paperId = getIntent().getStringExtra("paperId");
        paperName = getIntent().getStringExtra("paperName");
        from = getIntent().getStringExtra("from");
        ((TextView) findViewById(R.id.tvSummary)).setText(paperName);
        ListView lvList = (ListView) findViewById(R.id.lvList);
        lvList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PARTS));
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the request so onRequestSuccess knows which part was tapped; if
                // the user taps again before the reply, the last tap wins.
                part = position;
                startExercisesHttp.request(paperId, position);
                showProgress(true);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            ExercisesRecord record = startExercisesHttp.getExercisesRecord();
            Intent intent = new Intent(this, part == 0 ? RealExamListen3Activity.class : RealExamRead3Activity.class);
            intent.putExtra("paperId", paperId);
            intent.putExtra("paperName", paperName);
            // A null record sends a null recordId instead of failing.
            intent.putExtra("recordId", record == null ? null : record.getId());
            // The cache extra is added only when "from" is exactly "cache", and its value is that
            // same string.
            if ("cache".equals(from)) {
                intent.putExtra("cache", from);
            }
            // Stored as the part index plus one: 1 for listening, 2 for reading.
            SharedPrefsUtil.putValue(this, "realExamType", part + 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("电子试卷");
    }
}
