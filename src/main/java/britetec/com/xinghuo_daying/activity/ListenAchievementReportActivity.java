/*
 * Requests the signed-in user's achievement report and writes the listening count and correct rate
 * into the summary line of a shared simple-list layout. When the login check fails, nothing is
 * requested.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.AchievementReport;
import britetec.com.xinghuo_daying.http.AchievementReportHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 听力成绩报告 (opened from NewTypeListenActivity's report row, loaded by AchievementReportHttp, as in
 * AchievementReportActivity): the user's number of listening questions done and their rate of right answers.
 */
public class ListenAchievementReportActivity extends BaseActivity {

    private AchievementReportHttp http = new AchievementReportHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_simple_list);
        // checkLogin(this, true) gates the request; when it returns false the screen stays empty.
        if (LoginUtil.checkLogin(this, true)) {
            http.requestAchievementReport(AppHolder.getInstance().getUser().getId());
            showProgress(true);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The report is read before the code check. Only code 0 with a non-null report updates the
        // text; for example, 12 questions at 75 gives "听力 12 题，正确率 75%".
        AchievementReport report = http.getAchievementReport();
        if (requestCode == 0 && report != null) {
            ((TextView) findViewById(R.id.tvSummary)).setText("听力 " + report.getNumL() + " 题，正确率 " + report.getCorrectRateL() + "%");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("成绩报告");
    }
}
