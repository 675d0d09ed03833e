/*
 * Opens the report screen of a finished level evaluation after logging in, using an action string
 * built from the package name, and checks that the report detail request reached the stub server.
 * It then taps the share icon, takes the newest dialog as the share board, and lays out its
 * platform list. It clicks the first row holding an ll_item cell and, after settling, expects the
 * board to be closed. The assertions read the stub server's shared request log.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.LevelEval;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A finished kaoyan level evaluation's report: it loads the report, and sharing it to a platform hands it on and closes the share board. */
@RunWith(StubServerTestRunner.class)
public class KaoyanEvaluationShareTest {
    /**
     * Runs before and after each test, so whatever it resets is reset on both sides of every test.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void sharingTheReportToAPlatformClosesTheShareBoard() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        LevelEval eval = new LevelEval();
        eval.setPaperKey("p1");
        eval.setEvalKey("e1");
        eval.setName("词汇测评");
        eval.setFlag("3");
        // the intent the lesson page's assessment tab (PreschoolAssessmentFragment) starts for a finished evaluation
        Activity report = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.KaoyanEvaluationActivity")
                .putExtra("dataLevel", eval).putExtra("USERPRACTISEKEY", "up1")
                .putExtra("courseKey", "k1").putExtra("catalogKey", "c1"));
        // Checking the class shows that the action string resolved to KaoyanEvaluationActivity and
        // not to some other screen.
        assertEquals(KaoyanEvaluationActivity.class, report.getClass());
        // The failure message is the whole request log, so a miss shows what was sent instead.
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("POST /paperEval/levelReportDetail"));

        report.findViewById(R.id.iv_share).performClick();
        // This relies on the share board being the most recently created dialog.
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        RecyclerView platforms = board.findViewById(R.id.rv_list);
        // Without a layout pass the RecyclerView has no child views and the loop below finds
        // nothing.
        ProgramStart.layOut(platforms);
        // the first platform's cell
        View cell = null;
        // The loop stops at the first child that has an ll_item. If none has one, cell stays null
        // and the click below throws.
        for (int i = 0; cell == null && i < platforms.getChildCount(); i++) {
            cell = platforms.getChildAt(i).findViewById(R.id.ll_item);
        }
        cell.performClick();
        ProgramStart.settle();
        assertFalse("the share board closes once the share is handed on", board.isShowing());
    }
}
