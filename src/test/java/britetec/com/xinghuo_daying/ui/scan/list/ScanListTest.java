/*
 * Opens the scan list the way the scan result would, with the code and type in App's
 * mCurActivityExtra rather than in intent extras. It then checks which writings are listed.
 * Touching one must fetch it from the stub server and start the web view screen with the writing's
 * HTML. The row is hit with touch events dispatched to the RecyclerView, so the list's own touch
 * handling is exercised instead of performClick.
 */
package britetec.com.xinghuo_daying.ui.scan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.ui.mine.tizi.ProgressWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** A scanned writing code (scan/codes type 7): its writings are listed, and a writing opens with its text. */
@RunWith(StubServerTestRunner.class)
public class ScanListTest {

    @Test
    public void aScannedCodesWritingsOpenWithTheirText() throws Exception {
        // as the scan result does: TRouter.go("scan_list", {qrCode, type})
        HashMap<String, Object> extras = new HashMap<>();
        // The list screen reads the scanned code and type from this shared map, so the map is set
        // before the screen is opened.
        extras.put("qrCode", "EZW01");
        extras.put("type", 1);
        App.getAppContext().mCurActivityExtra = extras;
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ScanListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_scan_list);
        ProgramStart.layOut(rows);

        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("写作"));
        assertTrue(texts.toString(), texts.contains("图表作文：大学生阅读习惯"));
        assertTrue(texts.toString(), texts.contains("书信作文：感谢信"));
        // A translation title is expected absent, so only writings may be listed for this code.
        assertFalse(texts.toString(), texts.contains("翻译：春节"));

        // The second row's writing is the one whose request and text are asserted below.
        View row = rows.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // Row edges are relative to the RecyclerView, which receives the events, so this is the
        // row's centre. For example, left 0 and width 360 give x 180.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same spot, so it reads as a tap rather than a
        // long press or a scroll.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /easy/study_materials_writings/ew2"));
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProgressWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The writing's HTML is passed under the key url in the shared extra map, not in the
        // intent.
        assertEquals("<p>Directions: Write a letter of thanks.</p>", App.getAppContext().mCurActivityExtra.get("url"));
    }
}
