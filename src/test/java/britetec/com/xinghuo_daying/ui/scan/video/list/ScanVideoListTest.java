/*
 * Opens the video list screen for one catalogue id through App's current-activity extras, lays out
 * its RecyclerView, and checks the heading and which video titles are shown. It then taps the
 * second row with a DOWN/UP pair and follows the recorded start intent into the player, whose
 * title must match the tapped video.
 */
package britetec.com.xinghuo_daying.ui.scan.video.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import britetec.com.xinghuo_daying.ui.scan.video.ScanVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

/** A scanned video code (scan/codes type 3): 简视频 lists the catalogue's videos. */
@RunWith(StubServerTestRunner.class)
public class ScanVideoListTest {

    @Test
    public void aVideoCataloguesVideosAreListed() throws Exception {
        // as the scan result does: TRouter.go("scan_video_list", {id: the video catalogue's id})
        HashMap<String, Object> extras = new HashMap<>();
        // The catalogue id whose videos the list must show; exactly two of the titles checked
        // below belong to it.
        extras.put("id", "evc1");
        App.getAppContext().mCurActivityExtra = extras;
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ScanVideoListActivity.class));
        // Without a layout pass, the RecyclerView has no bound rows, so neither visibleTexts nor
        // getChildAt would find any video.
        ProgramStart.layOut(list.findViewById(R.id.rv_scan_video_list));

        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("简视频"));
        assertTrue(texts.toString(), texts.contains("四级听力技巧精讲"));
        assertTrue(texts.toString(), texts.contains("四级阅读提速"));
        // Fails if a title outside the expected ones appears in the list.
        assertFalse(texts.toString(), texts.contains("六级写作模板"));

        // a video opens the player with its title
        RecyclerView rows = list.findViewById(R.id.rv_scan_video_list);
        // The second laid-out row. The title expected in the player below ties this index to the
        // list's order, so reordering the catalogue breaks the test.
        View row = rows.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click's startActivity run before the started intent is read from the
        // application's shadow.
        ProgramStart.settle();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanVideoActivity.class.getName(), next.getComponent().getClassName());
        Activity player = ProgramStart.open(next);
        // The player's title comes from the tapped row, which shows the route passes the chosen
        // video's name along.
        assertEquals("四级阅读提速", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
    }
}
