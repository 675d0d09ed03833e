/*
 * Shows the logged-in user's score report. onCreate asks the server for it by user id. On request
 * code 0, onRequestSuccess fills a summary line and a three-row list from the report the http
 * object holds. Nothing is requested when the login check fails.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.AchievementReport;
import britetec.com.xinghuo_daying.http.AchievementReportHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 成绩报告 (opened from MyBoughtPaperActivity's report row, loaded by AchievementReportHttp): the user's numbers of
 * questions done and their rates of right answers.
 */
public class AchievementReportActivity extends BaseActivity {

    private AchievementReportHttp http = new AchievementReportHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        // Only a logged-in user has an id to send; when the check fails, neither the request nor
        // the progress runs.
        if (LoginUtil.checkLogin(this, true)) {
            http.requestAchievementReport(AppHolder.getInstance().getUser().getId());
            showProgress(true);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        AchievementReport report = http.getAchievementReport();
        if (requestCode == 0 && report != null) {
            ((TextView) findViewById(R.id.tvSummary)).setText("正确率 " + report.getCorrectRate() + "%");
            List<String> rows = new ArrayList<>();
            // Rows keep a fixed order of listening, reading and cloze, and the numbers are
            // concatenated as they come: with numL 20 and correctRateL 75 the first row reads 听力
            // 20 题，正确率 75%.
            rows.add("听力 " + report.getNumL() + " 题，正确率 " + report.getCorrectRateL() + "%");
            rows.add("阅读 " + report.getNumD() + " 题，正确率 " + report.getCorrectRateD() + "%");
            rows.add("完形 " + report.getNumC() + " 题，正确率 " + report.getCorrectRateC() + "%");
            ((ListView) findViewById(R.id.lvList)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("成绩报告");
    }
}
