/*
 * Checks the download list of course 四级听力 built from records put into DataSet2. Of three records,
 * only the finished one of that course may be listed. Tapping its ll_option must start
 * VideoCoursePlayActivity for that lesson with isLocalPlay true. A second test recreates and
 * pauses the screen and checks that its header still reads 编辑. forget removes all three records by
 * title after each test.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.VideoCoursePlayActivity;
import britetec.com.xinghuo_daying.video_player.DataSet2;
import britetec.com.xinghuo_daying.video_player.DownloadInfo2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.List;

/** The earlier version's download manager: the finished lessons of a course, each one played from the device. */
@RunWith(StubServerTestRunner.class)
public class DownloadListTest {
    @After
    public void forget() {
        // The records are added through static DataSet2 calls, not tied to one activity, so they
        // are removed by title to keep them out of the next test.
        DataSet2.removeDownloadInfo("第一课 听力入门");
        DataSet2.removeDownloadInfo("第二课 长对话");
        DataSet2.removeDownloadInfo("别的课");
    }

    @Test
    public void theDownloadedLessonsOfTheCourseAreListedAndOnePlaysLocally() throws Exception {
        // what DownloadActivity records: one lesson finished (400), one still waiting (100), one of another course
        DataSet2.addDownloadInfo(new DownloadInfo2("v1", "第一课 听力入门", "四级听力", 100, null, 400, new Date()));
        // v2 belongs to the right course but is not finished, so the list must leave it out.
        DataSet2.addDownloadInfo(new DownloadInfo2("v2", "第二课 长对话", "四级听力", 0, null, 100, new Date()));
        // v3 is finished but its course name differs from the ncName extra, so it is filtered out.
        DataSet2.addDownloadInfo(new DownloadInfo2("v3", "别的课", "六级写作", 100, null, 400, new Date()));
        // as DownloadActivity opens it from its "下载管理" button
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class)
                .putExtra("ncName", "四级听力"));

        ProgramStart.layOut(screen.findViewById(R.id.lv_downloaded));
        List<String> texts = ProgramStart.visibleTexts(screen.findViewById(R.id.lv_downloaded));
        assertTrue(texts.toString(), texts.contains("第一课 听力入门"));
        assertFalse(texts.toString(), texts.contains("第二课 长对话"));
        assertFalse(texts.toString(), texts.contains("别的课"));

        // ll_option is looked up on the whole activity, which finds the one listed row.
        ProgramStart.tap(screen.findViewById(R.id.ll_option));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoCoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("第一课 听力入门", play.getStringExtra("videoTitle"));
        assertTrue(play.getBooleanExtra("isLocalPlay", false));
    }

    @Test
    public void theScreenTurnedAndLeftKeepsWorking() throws Exception {
        DataSet2.addDownloadInfo(new DownloadInfo2("v1", "第一课 听力入门", "四级听力", 100, null, 400, new Date()));
        // setup takes the activity through create, start and resume, so the controller can later
        // recreate and pause it.
        ActivityController<DownloadListActivity> controller = Robolectric.buildActivity(DownloadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class).putExtra("ncName", "四级听力")).setup();
        ProgramStart.settle();
        // the phone turned: the pager gets back the pages the fragment manager kept
        controller.recreate();
        ProgramStart.settle();
        controller.pause();
        // The header still reading 编辑 after the pause shows that the rebuilt screen came back
        // whole.
        assertEquals("编辑", ((TextView) controller.get().findViewById(R.id.base_head_right)).getText().toString());
    }
}
