package britetec.com.xinghuo_daying2.ui.tiku1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The report of a handed-in paper: score, accuracy, time used and the count of unanswered questions. */
@RunWith(StubServerTestRunner.class)
public class ReportTest {
    @Test
    public void theReportShowsTheScoreTimeAndWhatWasLeftUnanswered() throws Exception {
        // the intent the exam's submit step (SubmitStepHandler) starts once the answers are in
        Intent intent = new Intent("britetec.com.xinghuo_daying.hs.act.TikuReportActivity")
                .putExtra("paperKey", "p2406").putExtra("name", "2024年6月四级真题").putExtra("cat_key", "c2406")
                .putExtra("exerciseTime", "1").putExtra("userPracticeKey", "up2406").putExtra("paperAnswerType", "0")
                .putExtra("source", "14").putExtra("net_course_key", "");
        Activity report = ProgramStart.open(intent);

        // vocabulary/vobularyReport: 20 questions, 16 right, 3 wrong, 1 being graded, 1505 s
        assertEquals("85", text(report, R.id.tv_scor));
        assertEquals("80%", text(report, R.id.tv_right_ret));
        assertEquals("00:25:05", text(report, R.id.tv_time));
        assertEquals(Html.fromHtml("共20题,答对16题,答错3题,未答1题,批改中1题").toString(), text(report, R.id.tv_report_mark));
        assertEquals("有1道主观题正在人工批改中,当前得分非最终得分.", text(report, R.id.tv_notice));
        assertEquals("测试模式", text(report, R.id.tv_label));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
