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

/**
 * The report of a handed-in paper: score, accuracy, time used, the count of unanswered questions and of the written
 * answers awaiting grading.
 */
@RunWith(StubServerTestRunner.class)
public class ReportTest {
    @Test
    public void theReportShowsTheScoreTimeAndWhatWasLeftUnanswered() throws Exception {
        // the intent a row of the papers' 做题记录 (FztjlPopupView) starts for a paper handed in
        Intent intent = new Intent("britetec.com.xinghuo_daying.hs.act.TikuReportActivity")
                .putExtra("paperKey", "p2406").putExtra("name", "2024年6月四级真题").putExtra("cat_key", "c2406")
                .putExtra("exerciseTime", "1").putExtra("userPracticeKey", "up2406").putExtra("paperAnswerType", "0")
                .putExtra("source", "14").putExtra("net_course_key", "");
        Activity report = ProgramStart.open(intent);

        // vocabulary/vobularyReport of attempt up2406 of the data file: its one question answered B, not the option
        // marked right, in 1505 s; nothing awaits a person's grading
        assertEquals("0", text(report, R.id.tv_scor));
        assertEquals("0%", text(report, R.id.tv_right_ret));
        assertEquals("00:25:05", text(report, R.id.tv_time));
        assertEquals(Html.fromHtml("共1题,答对0题,答错1题,未答0题,批改中0题").toString(), text(report, R.id.tv_report_mark));
        assertEquals("", text(report, R.id.tv_notice));
        assertEquals("测试模式", text(report, R.id.tv_label));
    }

    @Test
    public void writtenAnswersAreShownAwaitingGrading() throws Exception {
        Activity report = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuReportActivity")
                .putExtra("paperKey", "p2312").putExtra("name", "2023年12月四级真题（第一套）").putExtra("cat_key", "c2312")
                .putExtra("exerciseTime", "125").putExtra("userPracticeKey", "up2312").putExtra("paperAnswerType", "0")
                .putExtra("source", "14").putExtra("net_course_key", ""));

        // attempt up2312: its writing and translation written out (their questions mark no option right) await a
        // person's grading, neither right nor wrong; its one choice answered B, not the option marked right; 1800 s
        assertEquals("00:30:00", text(report, R.id.tv_time));
        assertEquals(Html.fromHtml("共1题,答对0题,答错1题,未答0题,批改中2题").toString(), text(report, R.id.tv_report_mark));
        assertEquals("有2道主观题正在人工批改中,当前得分非最终得分.", text(report, R.id.tv_notice));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
