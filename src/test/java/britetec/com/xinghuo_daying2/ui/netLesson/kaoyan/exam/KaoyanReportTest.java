/*
 * Logs in and opens the report screen directly with a Report holding the result counts and a
 * LevelEval. It then checks the summary line, which shows the total, the number right, the number
 * wrong, and the derived number unanswered.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.LevelEval;
import com.example.libxhnet.oldapi.bean.Report;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The report a submitted kaoyan paper opens: it tells how many questions were right, wrong and left unanswered. */
@RunWith(StubServerTestRunner.class)
public class KaoyanReportTest {
    /**
     * Runs before and after each test, so state is reset on both sides of it.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theReportCountsRightWrongAndUnanswered() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // Of these arguments, the test only checks the right count 12, the wrong count 5 and the
        // total 20.
        Report report = new Report("12", "5", "60", "48", 20, "up1");
        LevelEval eval = new LevelEval();
        eval.setPaperKey("p1");
        eval.setEvalKey("e1");
        eval.setName("词汇测评");
        // the extras KaoyanExamActivity's SubmitReportCallback starts it with
        Activity screen = ProgramStart.open(new Intent(main, KaoyanReportActivity.class)
                .putExtra("data", report).putExtra("dataLevel", eval)
                .putExtra("courseKey", "k1").putExtra("catalogKey", "c1").putExtra("time", "02:05")
                .putExtra("key", "pk1").putExtra("name", "词汇测评").putExtra("cat_key", "c1")
                .putExtra("ex_type", 0).putExtra("TYPE", "1").putExtra("evalState", "1"));
        assertEquals(KaoyanReportActivity.class, screen.getClass());
        TextView mark = screen.findViewById(R.id.tv_report_mark);
        // The unanswered count is derived: 20 − 12 − 5 = 3.
        assertEquals("共20题，答对12题，答错5题，未答3题", mark.getText().toString());
    }
}
