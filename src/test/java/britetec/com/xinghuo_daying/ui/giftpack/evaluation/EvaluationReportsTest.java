/*
 * Checks the gift pack's evaluation list and one evaluation's report, as the signed-in user sees
 * them against the shared stub server. The first test opens the list and reads its request and row
 * texts. The second taps a report row, opens the activity that tap starts and reads the scores it
 * shows.
 */
package britetec.com.xinghuo_daying.ui.giftpack.evaluation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The gift pack's evaluation reports: the list of the user's evaluations from the server, each with its report state. */
@RunWith(StubServerTestRunner.class)
public class EvaluationReportsTest {
    /**
     * Runs both before and after each test, so a login made by one test never carries into the
     * next.
     */
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theListShowsEachEvaluationWithItsReportState() throws Exception {
        // The login comes before the list opens, so the list's first request is made as the
        // signed-in user.
        ProgramStart.logInEarlier();
        // as TRouter opens it for "gift_eva_list"
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity.class));

        // The request log holds entries such as "GET /gift/estimate"; a prefix match also accepts
        // any query string after the path.
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("GET /gift/estimate")));
        // A RecyclerView creates its rows only when laid out, so the list is laid out before its
        // texts are read.
        ProgramStart.layOut(list.findViewById(R.id.rcv_evaluationList));
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("能力测评"));
        assertTrue(texts.toString(), texts.contains("学前测评报告"));
        assertTrue(texts.toString(), texts.contains("上传四级真题（一）答案,获取学前测评报告"));
        assertTrue(texts.toString(), texts.contains("查看报告"));
        assertTrue(texts.toString(), texts.contains("学中测评报告"));
        assertTrue(texts.toString(), texts.contains("录入答案"));
    }

    /**
     * These qualifiers fix the screen at 360x640dp at xxhdpi (three pixels per dp), so rows sit
     * where the tap and the report's layout expect.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aReportShowsItsScores() throws Exception {
        ProgramStart.logInEarlier();
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(list, "查看报告", R.id.tv_check_report));
        // The report is started through the application, so its intent is taken from the
        // application's shadow and opened.
        Activity report = ProgramStart.open(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Each pass runs pending main-looper work and lays out again; repeated passes let views
        // filled after one layout show in the next.
        for (int i = 0; i < 3; i++) {
            ProgramStart.settle();
            ProgramStart.layOut(report.getWindow().getDecorView());
        }
        // gift/estimate/report/er1: the total of the parts' scores, listening 18 of 25 right of 248.5, its rate
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        // Traced from the comment above: 18 of 25 is 72 %, and 248.5 × 0.72 = 178.92, shown as
        // 178.9. The texts must match exactly.
        assertTrue(texts.toString(), texts.containsAll(List.of("502.9", "178.9", "正确率72 %")));
        // the graded writing's rules, each item with its score, and the teacher's comment
        assertTrue(texts.toString(), texts.containsAll(List.of("内容 40.0", "紧扣题目，论点清楚", "结构完整，结尾可再点题")));
    }
}
