/*
 * Drives the scan flow's paper screens against the stub server. Each test puts the route extras
 * into App's current-activity extras map, opens the activity through ProgramStart, and then acts
 * as a user would, with touch events or clicks. The first test checks which papers one catalogue
 * lists and that tapping a row starts the paper screen. The other two answer questions through
 * choose, confirm the hand-in dialog and read the report's per-section rates. Whenever a step
 * starts another screen, ProgramStart.settle runs before the started intent is read, and that
 * intent is then opened by hand.
 */
package britetec.com.xinghuo_daying.ui.scan.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.ui.scan.list.ScanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A scanned gift code's papers (scan/codes type 1): the catalogue's papers are listed and one opens with its questions;
 * the answers handed in are graded per section in the report.
 */
@RunWith(StubServerTestRunner.class)
public class ScanPaperTest {

    @Test
    public void aGiftPaperOpensWithItsSection() throws Exception {
        // as the scan result does: TRouter.go("scan_list", {id: the paper catalogue's id})
        HashMap<String, Object> extras = new HashMap<>();
        // The catalogue id whose papers the list must show; the checks below expect exactly these
        // two gift papers.
        extras.put("id", "epc1");
        // Set before the activity is opened, because the route arguments are stored in this shared
        // field rather than put on the intent.
        App.getAppContext().mCurActivityExtra = extras;
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ScanListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_scan_list);
        // The RecyclerView needs a layout pass before its rows exist as children. Without it,
        // getChildAt(0) below returns null and visibleTexts sees no titles.
        ProgramStart.layOut(rows);
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("赠品卷一 四级阅读"));
        assertTrue(texts.toString(), texts.contains("赠品卷二 四级听力"));
        // The negative check fails if the list shows a paper beyond the expected two.
        assertFalse(texts.toString(), texts.contains("赠品卷 六级阅读"));

        View row = rows.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The tap point is the centre of the first row in the list's coordinates. For example, a
        // row at top 0 with height 120 gives y = 60.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A DOWN and then an UP 50 ms later at the same point make a tap. It is dispatched through
        // the list, so an item-touch listener on the RecyclerView receives it.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs queued main-looper work, so the click's startActivity has happened before the
        // started intent is read.
        ProgramStart.settle();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would not return it again.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanPaperActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start; the paper screen is created here from the recorded
        // intent.
        Activity paper = ProgramStart.open(next);
        List<String> paperTexts = ProgramStart.visibleTexts(paper.getWindow().getDecorView());
        assertTrue(paperTexts.toString(), paperTexts.contains("Section A"));
    }

    @Test
    public void handingInReportsEachSection() throws Exception {
        // as the paper list opens it: TRouter.go("scan_paper", {id, name})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", "ep1");
        extras.put("name", "赠品卷一 四级阅读");
        App.getAppContext().mCurActivityExtra = extras;
        Activity paper = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ScanPaperActivity.class));
        // Each choice answers the question shown and waits out the page turn, so these three calls
        // must stay in section order A, B, C.
        choose(paper, "A.Reading habits");        // Section A: right
        choose(paper, "A.Paragraph A");           // Section B: wrong
        choose(paper, "A.Read a little every day"); // Section C: right
        // The hand-in button opens a confirm dialog instead of submitting at once; the latest
        // dialog is fetched from ShadowDialog.
        paper.findViewById(R.id.tv_jiaojuan).performClick();
        Dialog submit = ShadowDialog.getLatestDialog();
        submit.findViewById(R.id.tv_confirm).performClick();
        ProgramStart.settle();

        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanReportActivity.class.getName(), next.getComponent().getClassName());
        Activity report = ProgramStart.open(next);
        // The report's rows are matched by position: tv_name2 is the second section, and tv_rate1
        // to tv_rate3 follow the sections in order.
        assertEquals("Section B", ((TextView) report.findViewById(R.id.tv_name2)).getText().toString());
        assertEquals("正确率100%", ((TextView) report.findViewById(R.id.tv_rate1)).getText().toString());
        assertEquals("正确率0%", ((TextView) report.findViewById(R.id.tv_rate2)).getText().toString());
        assertEquals("正确率100%", ((TextView) report.findViewById(R.id.tv_rate3)).getText().toString());
        // The overall score is 2 of 3 right, which is 66.67. It is expected as 66%, so the value
        // is cut off rather than rounded.
        assertEquals("66%", ((TextView) report.findViewById(R.id.tv_value)).getText().toString());
    }

    /**
     * Runs on a 360 by 640 dp phone screen at xxhdpi density instead of the default device
     * configuration.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPaperOfOneSectionReportsItsRate() throws Exception {
        HashMap<String, Object> extras = new HashMap<>();
        // A paper with a single section: the second rate slot, with no section behind it, is still
        // expected to read 正确率0%.
        extras.put("id", "epx1");
        extras.put("name", "赠品卷 单节阅读");
        App.getAppContext().mCurActivityExtra = extras;
        Activity paper = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ScanPaperActivity.class));
        choose(paper, "A.Reading habits");
        paper.findViewById(R.id.tv_jiaojuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ProgramStart.settle();

        Activity report = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("正确率100%", ((TextView) report.findViewById(R.id.tv_rate1)).getText().toString());
        assertEquals("正确率0%", ((TextView) report.findViewById(R.id.tv_rate2)).getText().toString());
    }

    /** Chooses the option with this text on the question shown; the page turns 100 ms after the choice. */
    private static void choose(Activity activity, String text) {
        // Lays out the window first, so the option's view has a size and position when it is
        // chosen.
        ProgramStart.layOut(activity.getWindow().getDecorView());
        ProgramStart.chooseOption(activity, text);
        // Advances the main looper past the 100 ms page-turn delay, so the next choose call finds
        // the next question shown.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
