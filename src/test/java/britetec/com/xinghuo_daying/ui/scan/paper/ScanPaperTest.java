package britetec.com.xinghuo_daying.ui.scan.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.ui.scan.list.ScanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

/** A scanned gift code's papers (scan/codes type 1): the catalogue's papers are listed and one opens with its questions. */
@RunWith(StubServerTestRunner.class)
public class ScanPaperTest {

    @Test
    public void aGiftPaperOpensWithItsSection() throws Exception {
        // as the scan result does: TRouter.go("scan_list", {id: the paper catalogue's id})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", "epc1");
        App.getAppContext().mCurActivityExtra = extras;
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ScanListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_scan_list);
        ProgramStart.layOut(rows);
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("赠品卷一 四级阅读"));
        assertTrue(texts.toString(), texts.contains("赠品卷二 四级听力"));
        assertFalse(texts.toString(), texts.contains("赠品卷 六级阅读"));

        View row = rows.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanPaperActivity.class.getName(), next.getComponent().getClassName());
        Activity paper = ProgramStart.open(next);
        List<String> paperTexts = ProgramStart.visibleTexts(paper.getWindow().getDecorView());
        assertTrue(paperTexts.toString(), paperTexts.contains("Section A"));
    }
}
